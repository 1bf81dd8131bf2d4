package me.yokeyword.fragmentation;

import androidx.fragment.app.FragmentActivity;

// Stand-in for Fragmentation's ExtraTransaction (the library is not served). The app only obtains
// one and calls nothing on it, so it carries no options.

public abstract class ExtraTransaction {

    public static final class ExtraTransactionImpl<T extends ISupportFragment> extends ExtraTransaction {

        public ExtraTransactionImpl(FragmentActivity activity, T supportF, TransactionDelegate transactionDelegate, boolean fromActivity) {
        }
    }
}
