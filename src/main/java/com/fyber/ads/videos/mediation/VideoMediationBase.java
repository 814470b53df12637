/*
 * Plain holder for the public state that video mediation classes share for one adapter type:
 * params, extras, the ready flag, handler, listener and status.
 */
package com.fyber.ads.videos.mediation;

import android.os.Handler;

import com.fyber.mediation.MediationAdapter;

import java.util.Map;

public abstract class VideoMediationBase<V extends MediationAdapter> {
    public Map<String,String> extras;
    public Map<String, String> params;
    public boolean ready;
    public Handler handler;
    public VideoListener listener;
    public VideoStatus status;
}
