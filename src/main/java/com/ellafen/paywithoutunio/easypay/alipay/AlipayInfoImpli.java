package com.ellafen.paywithoutunio.easypay.alipay;

/**
 * The signed order string the server returns for an Alipay payment.
 */
public class AlipayInfoImpli {
    /**
     * Handed unchanged to PayTask.payV2; null until set.
     */
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
