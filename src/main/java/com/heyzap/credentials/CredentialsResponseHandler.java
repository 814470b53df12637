/*
 * Turns the HTTP outcome of one credentials fetch into either a completed Credentials future or a
 * retry. A 200 response containing app_id and security_token becomes Credentials set on the
 * fetcher's callback. A transport failure, any other status or a parse error is logged and calls
 * tryReschedule on the fetcher instead. In each of these cases the response headers are passed to
 * the shared HostActivity cache.
 */
package com.heyzap.credentials;

import com.heyzap.sdk.core.HeyzapLogger;
import com.heyzap.http.TextResponseHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CredentialsResponseHandler extends TextResponseHandler {
    final CredentialsFetcher fetcher;

    CredentialsResponseHandler(CredentialsFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorMessage) {
        HeyzapLogger.logDebug("CredentialsLocator failed to find credentials, will retry later. Status: " +
                statusCode + " Message: " + errorMessage);
        fetcher.context.cache.handleHeaders(headers);
        fetcher.tryReschedule();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        if (statusCode == 200) {
            try {
                JSONObject json = new JSONObject(body);
                // app_id and security_token are required; a missing one throws JSONException, no
                // credentials are set and the fetch is retried.
                String appId = json.getString("app_id");
                String token = json.getString("security_token");
                // disabled_ad_tags is optional; when it is absent the set stays empty rather than
                // null, so later contains() checks need no null guard.
                JSONArray adTags = json.optJSONArray("disabled_ad_tags");
                Set<String> disabledTags = new HashSet<String>();
                if (adTags != null) {
                    for (int i = 0; i < adTags.length(); i++) {
                        disabledTags.add(adTags.getString(i));
                    }
                }

                // Left null, not empty, when retry_schedule is absent, so CredentialsApplier keeps
                // the current schedule.
                List<Integer> schedule = null;
                JSONArray scheduleArray = json.optJSONArray("retry_schedule");
                if (scheduleArray != null) {
                    schedule = new ArrayList<Integer>();
                    for (int i = 0; i < scheduleArray.length(); i++) {
                        // A non-numeric element makes getInt throw JSONException, which drops the
                        // whole response into the retry path; for example, [6, "x"] yields no
                        // credentials.
                        schedule.add(scheduleArray.getInt(i));
                    }
                }

                // Setting the callback runs the chained CredentialsSaver; no reschedule is
                // requested on this path.
                fetcher.callback.set(new Credentials(appId, token, disabledTags, schedule));
            } catch (JSONException e) {
                HeyzapLogger.logDebug("CredentialsLocator failed to parse credentials, will retry later. Error: " + e.getMessage());
                fetcher.tryReschedule();
            }
        } else {
            // Non-200 success statuses, such as 204, are retried the same way as failures.
            HeyzapLogger.logDebug("CredentialsLocator failed to find credentials, will retry later. Status: " +
                    statusCode + " Message: " + body);
            fetcher.tryReschedule();
        }
        fetcher.context.cache.handleHeaders(headers);
    }
}
