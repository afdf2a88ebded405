/*
 * Lists the account screen options, each pairing an icon drawable id with a title string id that
 * AccountInfoItem binds into its row.
 */
package app.account.options;

import com.miroro.sparkdriver.R;

public enum AccountOption {
    BONUS_PROGRAM_OPTION(R.drawable.ic_dollar_blue, R.string.bonus_programs_title);

    public final int iconRes;
    public final int titleRes;

    AccountOption(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
