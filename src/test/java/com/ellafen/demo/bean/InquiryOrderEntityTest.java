package com.ellafen.demo.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate action of an inquiry order: offered only once the order has ended and is not yet rated. */
@RunWith(RobolectricTestRunner.class)
public class InquiryOrderEntityTest {

    @Test
    public void rateActionOnlyForEndedUnratedOrder() {
        InquiryOrderEntity order = new InquiryOrderEntity();
        order.status = "END";
        assertTrue(order.isFiveStarBtn());
        // Any non-null fiveStar counts as rated.
        order.fiveStar = "5";
        assertFalse(order.isFiveStarBtn());
        // fiveStar is cleared so that only the status decides the next check.
        order.fiveStar = null;
        order.status = "WAIT";
        assertFalse(order.isFiveStarBtn());
    }
}
