/*
 * Stand-in for the colour-picker library's listener: a(color) gets the colour picked when the user
 * presses OK.
 */
package yuku.ambilwarna;

public interface i {
    void a(int color);
}
