/*
 * Carries a DownloadView and its join point as state, and when the around advice proceeds it calls
 * DownloadView.downloadApkBody with them, ignoring the args given to run and returning null.
 */
package com.ellafen.demo.upgrade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 功能描述: 流程抛给同类的body方法。
 */

public class DownloadApkClosure extends AroundClosure {
    public DownloadApkClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadView.downloadApkBody((DownloadView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
