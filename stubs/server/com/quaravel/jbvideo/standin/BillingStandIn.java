package com.quaravel.jbvideo.standin;

/**
 * Stand-in for the payment service that a pay order goes to (billing is not rebuilt; test code,
 * not shipped). It always answers unpaid. Only code among the tests may swap in a gateway that
 * pays, and must put {@link #UNPAID} back afterwards.
 */
public class BillingStandIn {

    public interface Gateway {
        /** true when the order is paid */
        boolean pay(long uid, int goodsId, String channelCode, String amount);
    }

    public static final Gateway UNPAID = new Gateway() {
        @Override
        public boolean pay(long uid, int goodsId, String channelCode, String amount) {
            return false;
        }
    };

    public static Gateway gateway = UNPAID;
}
