package com.ellafen.paywithoutunio.easypay.callback;

/**
 * Outcome of one payment, reported on the main thread.
 */
public interface IPayCallback {
    /**
     * At most one of these is called per payment.
     */
    void success();

    void failed();

    void cancel();
}
