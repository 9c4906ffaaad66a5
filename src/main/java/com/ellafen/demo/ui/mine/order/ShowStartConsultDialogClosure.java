/*
 * Carries the activity and its join point as closure state; run ignores its argument, unpacks that
 * state, calls showStartConsultDialogImpl and returns null.
 */
package com.ellafen.demo.ui.mine.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowStartConsultDialogClosure extends AroundClosure {
    public ShowStartConsultDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The order set by the caller must hold: the activity first, then the join point.
        Object[] state = (Object[])this.state;
        ConsultationOrderDetailActivity activity = (ConsultationOrderDetailActivity) state[0];
        ConsultationOrderDetailActivity.showStartConsultDialogImpl(activity,(JoinPoint) state[1]);
        return null;
    }
}
