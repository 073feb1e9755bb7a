/*
 * Checked exception whose message reports the refused withdrawal amount and the current balance,
 * formatted through AndroidUtils.usFormat.
 */
package norrolio.gameconsole.services;

import norrolio.common.utils.AndroidUtils;

public class WithdrawException extends Exception {
    public WithdrawException(int amount, int currentBalance) {
        super(AndroidUtils.usFormat("Cannot withdraw %d - current balance: %d", amount, currentBalance));
    }
}
