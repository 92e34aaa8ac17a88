package dranonor.travel.passenger.module.home.special;

import dranonor.travel.passenger.data.entity.AddressEntity;

import rx.functions.Func1;

/**
 * Func1 that holds the nine submitOrder arguments. When it receives the resolved addresses, it
 * passes all of them in the same order to the presenter's createAccountOrder.
 */
public final class _$$Lambda$SpecialHomePresenter$DXGZUQIprZemp117MqZkDAgO1mg implements Func1 {
    private final SpecialHomePresenter f$0;
    private final String f$1;
    private final String f$2;
    private final double f$3;
    private final double f$4;
    private final long f$5;
    private final long f$6;
    private final boolean f$7;
    private final String f$8;

    public _$$Lambda$SpecialHomePresenter$DXGZUQIprZemp117MqZkDAgO1mg(SpecialHomePresenter specialHomePresenter, String text, String extraText, double latitude, double longitude, long time, long duration, boolean flag, String note) {
        this.f$0 = specialHomePresenter;
        this.f$1 = text;
        this.f$2 = extraText;
        this.f$3 = latitude;
        this.f$4 = longitude;
        this.f$5 = time;
        this.f$6 = duration;
        this.f$7 = flag;
        this.f$8 = note;
    }

    @Override
    public final Object call(Object addresses) {
        // The input must be an AddressEntity array; anything else fails the cast with
        // ClassCastException.
        return this.f$0.createAccountOrder(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, (AddressEntity[]) addresses);
    }
}
