/*
 * Builds one shared static Api descriptor from a client key and a client builder, and exposes two
 * deprecated static instances; the private constructor keeps the class from being instantiated.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;
import com.google.android.gms.internal.auth.zzap;

public final class AccountTransfer {
    private AccountTransfer() {
    }

    public static final Api<zzq> c;
    private static final Api.ClientKey<zzap> a = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<zzap, zzq> b;
    static {
        // The builder is assigned before the Api is constructed because the Api constructor takes
        // it as an argument.
        b = new a_2();
        c = new Api<>("AccountTransfer.ACCOUNT_TRANSFER_API", b, a);
    }

    @Deprecated
    public static final zzao d = new zzao();
    @Deprecated
    public static final zzao e = new zzao();
}
