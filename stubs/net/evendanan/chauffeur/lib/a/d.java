/*
 * Stand-in for the navigation library's permission request: the request code and the permissions
 * asked for; the host activity (a_2) calls a() when all are granted and b() when any is denied.
 */
package net.evendanan.chauffeur.lib.a;

public abstract class d {
    public final int requestCode;
    public final String[] permissions;

    protected d(int requestCode, String... permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public abstract void a();

    public abstract void b();
}
