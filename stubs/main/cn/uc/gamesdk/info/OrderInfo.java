/*
 * Stand-in for the UC game SDK (sign-in and billing), which cannot be had here.
 */
package cn.uc.gamesdk.info;

/** The order that a paid payment made. */
public class OrderInfo {
    private final PaymentInfo payment;

    public OrderInfo(PaymentInfo payment) {
        this.payment = payment;
    }
}
