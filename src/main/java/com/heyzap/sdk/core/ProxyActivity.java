/*
 * Activity subclass built directly with new around an existing activity. Code given this object as
 * an Activity gets resources, files, databases, broadcasts, services, permission checks and system
 * services resolved against the wrapped activity. Only the overridden methods below reach base;
 * any other Activity method runs the inherited code on this object's own state. startActivity and
 * startActivities pass intents through untouched, unlike the result-returning launches.
 */
package com.heyzap.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Forwards context calls to the wrapped activity; activities started for a result get a new task.
public final class ProxyActivity extends Activity {
    /**
     * Target of every forwarded call, given to the constructor.
     */
    private Activity base;

    /**
     * base must be non-null: nothing checks it here, and each forwarding method dereferences it,
     * so a null would surface as a NullPointerException at the first forwarded call.
     */
    public ProxyActivity(Activity base) {
        this.base = base;
    }

    /**
     * Only the platform's own creation runs; savedInstanceState is not used here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The caller's Intent is changed in place before forwarding, so an intent reused afterwards
     * still carries FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // The OR keeps existing flags. An intent with FLAG_ACTIVITY_CLEAR_TOP keeps it and gains
        // NEW_TASK, and one that already has NEW_TASK is left unchanged.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivityForResult(intent, requestCode);
    }

    /**
     * Same flag handling as the two-argument form, with options forwarded too; the lint
     * suppression covers this overload's newer minimum platform level.
     */
    @SuppressLint("NewApi")
    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Results reaching the proxy are neither handled nor passed on. Launches made through it are
     * started by base, so base is the activity they report to.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Assets, like the resources below, come from base; the proxy keeps no resource state of its
     * own.
     */
    @Override
    public final AssetManager getAssets() {
        return base.getAssets();
    }

    /**
     * Resources are base's, so configuration-dependent lookups reflect base's current
     * configuration.
     */
    @Override
    public final Resources getResources() {
        return base.getResources();
    }

    /**
     * Package queries use base's PackageManager, which answers for the whole device and not just
     * base's package.
     */
    @Override
    public final PackageManager getPackageManager() {
        return base.getPackageManager();
    }

    @Override
    public final ContentResolver getContentResolver() {
        return base.getContentResolver();
    }

    @Override
    public final Looper getMainLooper() {
        return base.getMainLooper();
    }

    /**
     * Callers receive base's application object, never the proxy.
     */
    @Override
    public final Context getApplicationContext() {
        return base.getApplicationContext();
    }

    /**
     * Callbacks register on base's context, so removing them must also reach base, which the next
     * method does.
     */
    @Override
    public final void registerComponentCallbacks(ComponentCallbacks callback) {
        base.registerComponentCallbacks(callback);
    }

    @Override
    public final void unregisterComponentCallbacks(ComponentCallbacks callback) {
        base.unregisterComponentCallbacks(callback);
    }

    /**
     * Theme changes apply to base, and getTheme reads base's theme, so the proxy's inherited theme
     * state is left untouched.
     */
    @Override
    public final void setTheme(int resid) {
        base.setTheme(resid);
    }

    @Override
    public final Resources.Theme getTheme() {
        return base.getTheme();
    }

    /**
     * Classes load through base's loader, so reflection done through the proxy sees the same
     * classes as base.
     */
    @Override
    public final ClassLoader getClassLoader() {
        return base.getClassLoader();
    }

    /**
     * Package identity is base's, so a getPackageName check on the proxy sees base's package.
     */
    @Override
    public final String getPackageName() {
        return base.getPackageName();
    }

    @Override
    public final ApplicationInfo getApplicationInfo() {
        return base.getApplicationInfo();
    }

    @Override
    public final String getPackageResourcePath() {
        return base.getPackageResourcePath();
    }

    @Override
    public final String getPackageCodePath() {
        return base.getPackageCodePath();
    }

    /**
     * A preferences file opened by name here is the same per-process store base gets for that
     * name.
     */
    @Override
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        return base.getSharedPreferences(name, mode);
    }

    /**
     * These file methods resolve names inside base's private storage, so a file written through
     * the proxy can be read through base by the same name.
     */
    @Override
    public final FileInputStream openFileInput(String name) throws FileNotFoundException {
        return base.openFileInput(name);
    }

    @Override
    public final FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        return base.openFileOutput(name, mode);
    }

    @Override
    public final boolean deleteFile(String name) {
        return base.deleteFile(name);
    }

    @Override
    public final File getFileStreamPath(String name) {
        return base.getFileStreamPath(name);
    }

    @Override
    public final File getFilesDir() {
        return base.getFilesDir();
    }

    /**
     * type may be null to get the root of base's external files directory; the result can be null
     * when external storage is unavailable.
     */
    @Override
    public final File getExternalFilesDir(String type) {
        return base.getExternalFilesDir(type);
    }

    @Override
    public final File getObbDir() {
        return base.getObbDir();
    }

    @Override
    public final File getCacheDir() {
        return base.getCacheDir();
    }

    @Override
    public final File getExternalCacheDir() {
        return base.getExternalCacheDir();
    }

    @Override
    public final String[] fileList() {
        return base.fileList();
    }

    /**
     * getDir creates the named directory under base's private data if it does not exist yet,
     * applying mode.
     */
    @Override
    public final File getDir(String name, int mode) {
        return base.getDir(name, mode);
    }

    /**
     * Databases open in base's database directory; the overload below passes its
     * DatabaseErrorHandler on unchanged.
     */
    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return base.openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return base.openOrCreateDatabase(name, mode, factory, errorHandler);
    }

    /**
     * deleteDatabase, getDatabasePath and databaseList resolve names against the same directory
     * openOrCreateDatabase uses.
     */
    @Override
    public final boolean deleteDatabase(String name) {
        return base.deleteDatabase(name);
    }

    @Override
    public final File getDatabasePath(String name) {
        return base.getDatabasePath(name);
    }

    @Override
    public final String[] databaseList() {
        return base.databaseList();
    }

    /**
     * The wallpaper methods are deprecated in the platform and are forwarded as they are; the
     * setters and clearWallpaper let IOException from base reach the caller.
     */
    @Deprecated
    @Override
    public final Drawable getWallpaper() {
        return base.getWallpaper();
    }

    @Deprecated
    @Override
    public final Drawable peekWallpaper() {
        return base.peekWallpaper();
    }

    @Deprecated
    @Override
    public final int getWallpaperDesiredMinimumWidth() {
        return base.getWallpaperDesiredMinimumWidth();
    }

    @Deprecated
    @Override
    public final int getWallpaperDesiredMinimumHeight() {
        return base.getWallpaperDesiredMinimumHeight();
    }

    @Deprecated
    @Override
    public final void setWallpaper(Bitmap bitmap) throws IOException {
        base.setWallpaper(bitmap);
    }

    @Deprecated
    @Override
    public final void setWallpaper(InputStream data) throws IOException {
        base.setWallpaper(data);
    }

    @Deprecated
    @Override
    public final void clearWallpaper() throws IOException {
        base.clearWallpaper();
    }

    /**
     * Intents pass through here unchanged, with no NEW_TASK flag added; base is an activity, so
     * starting from it needs no new task.
     */
    @Override
    public final void startActivity(Intent intent) {
        base.startActivity(intent);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        base.startActivity(intent, options);
    }

    /**
     * The whole array goes to base in one call, so the platform starts the activities together as
     * one back stack.
     */
    @Override
    public final void startActivities(Intent[] intents) {
        base.startActivities(intents);
    }

    @Override
    public final void startActivities(Intent[] intents, Bundle options) {
        base.startActivities(intents, options);
    }

    /**
     * IntentSender launches go through base with the flag mask and values untouched;
     * SendIntentException from base reaches the caller.
     */
    @Override
    public final void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        base.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public final void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        base.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    /**
     * Broadcasts go out through base; the overloads taking receiverPermission pass it on
     * unchanged.
     */
    @Override
    public final void sendBroadcast(Intent intent) {
        base.sendBroadcast(intent);
    }

    @Override
    public final void sendBroadcast(Intent intent, String receiverPermission) {
        base.sendBroadcast(intent, receiverPermission);
    }

    @Override
    public final void sendOrderedBroadcast(Intent intent, String receiverPermission) {
        base.sendOrderedBroadcast(intent, receiverPermission);
    }

    /**
     * The result receiver runs on scheduler, or on the main thread when scheduler is null,
     * following the platform's usual rule.
     */
    @Override
    public final void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        base.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public final void sendStickyBroadcast(Intent intent) {
        base.sendStickyBroadcast(intent);
    }

    @Override
    public final void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        base.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public final void removeStickyBroadcast(Intent intent) {
        base.removeStickyBroadcast(intent);
    }

    /**
     * A receiver registered here belongs to base, so it must be unregistered through this proxy or
     * through base itself.
     */
    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return base.registerReceiver(receiver, filter);
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        return base.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        base.unregisterReceiver(receiver);
    }

    /**
     * Services start and stop through base, and the returned ComponentName or boolean is base's
     * result.
     */
    @Override
    public final ComponentName startService(Intent service) {
        return base.startService(service);
    }

    @Override
    public final boolean stopService(Intent service) {
        return base.stopService(service);
    }

    /**
     * The binding belongs to base, so unbindService must receive the same ServiceConnection,
     * through the proxy or through base.
     */
    @Override
    public final boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return base.bindService(service, conn, flags);
    }

    @Override
    public final void unbindService(ServiceConnection conn) {
        base.unbindService(conn);
    }

    @Override
    public final boolean startInstrumentation(ComponentName className, String profileFile, Bundle arguments) {
        return base.startInstrumentation(className, profileFile, arguments);
    }

    /**
     * System services come from base, so window-bound ones such as the layout inflater or window
     * manager are tied to base's window rather than to the proxy.
     */
    @Override
    public final Object getSystemService(String name) {
        return base.getSystemService(name);
    }

    /**
     * Permission checks and enforcement run against base; the enforce methods throw
     * SecurityException from base when a check fails.
     */
    @Override
    public final int checkPermission(String permission, int pid, int uid) {
        return base.checkPermission(permission, pid, uid);
    }

    @Override
    public final int checkCallingPermission(String permission) {
        return base.checkCallingPermission(permission);
    }

    @Override
    public final int checkCallingOrSelfPermission(String permission) {
        return base.checkCallingOrSelfPermission(permission);
    }

    @Override
    public final void enforcePermission(String permission, int pid, int uid, String message) {
        base.enforcePermission(permission, pid, uid, message);
    }

    @Override
    public final void enforceCallingPermission(String permission, String message) {
        base.enforceCallingPermission(permission, message);
    }

    @Override
    public final void enforceCallingOrSelfPermission(String permission, String message) {
        base.enforceCallingOrSelfPermission(permission, message);
    }

    /**
     * URI grants and revocations are issued through base.
     */
    @Override
    public final void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        base.grantUriPermission(toPackage, uri, modeFlags);
    }

    @Override
    public final void revokeUriPermission(Uri uri, int modeFlags) {
        base.revokeUriPermission(uri, modeFlags);
    }

    @Override
    public final int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        return base.checkUriPermission(uri, pid, uid, modeFlags);
    }

    @Override
    public final int checkCallingUriPermission(Uri uri, int modeFlags) {
        return base.checkCallingUriPermission(uri, modeFlags);
    }

    @Override
    public final int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        return base.checkCallingOrSelfUriPermission(uri, modeFlags);
    }

    @Override
    public final int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags) {
        return base.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
    }

    @Override
    public final void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        base.enforceUriPermission(uri, pid, uid, modeFlags, message);
    }

    @Override
    public final void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        base.enforceCallingUriPermission(uri, modeFlags, message);
    }

    @Override
    public final void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        base.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
    }

    @Override
    public final void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags, String message) {
        base.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
    }

    /**
     * The created context belongs to packageName and is separate from both base and the proxy;
     * NameNotFoundException from base reaches the caller.
     */
    @Override
    public final Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return base.createPackageContext(packageName, flags);
    }

    /**
     * Reports whether base is restricted, not the proxy.
     */
    @Override
    public final boolean isRestricted() {
        return base.isRestricted();
    }
}
