/*
 * Callback that runs once credentials arrive: it forwards them to the next future and persists
 * them in private SharedPreferences named "credentials". The retry schedule list is flattened into
 * a comma-joined string, for example [6, 20, 60] becomes "6,20,60".
 */
package com.heyzap.credentials;

import android.content.Context;
import android.content.SharedPreferences;

import com.heyzap.common.concurrent.Function;
import com.heyzap.common.concurrent.SettableFuture;

public final class CredentialsSaver implements Function<Credentials, Void> {
    final CredentialsContext context;
    final SettableFuture next;

    public CredentialsSaver(CredentialsContext context, SettableFuture next) {
        this.context = context;
        this.next = next;
    }

    @Override
    public Void apply(Credentials value) {
        // A null value writes nothing and leaves next unset.
        if (value != null) {
            // next is completed before the preferences write, so the applier does not wait on
            // storage.
            next.set(value); //report to next
            SharedPreferences prefs = context.context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit().putString("appId", value.appId).putString("securityToken", value.securityToken)
                    .putStringSet("disabledTags", value.disabledTags);
            // comma separated retry schedule, or null when none was received
            String schedule = null;
            if (value.retrySchedule != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < value.retrySchedule.size(); i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(value.retrySchedule.get(i));
                }
                schedule = builder.toString();
            }
            // commit() writes synchronously on this executor thread; per SharedPreferences,
            // putString with a null schedule removes any previously stored value.
            editor.putString("retrySchedule", schedule).commit();
        }
        return null;
    }
}
