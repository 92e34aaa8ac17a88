package dranonor.travel.passenger.support;

import java.util.HashMap;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;

/**
 * Logs a phone in through the app's own account repository (the SMS code comes from the stand-in server), as the
 * code-login screen does; tests of other jobs start from there.
 */
public final class Login {

    private Login() {
    }

    public static PassengerEntity as(String phone) {
        StandIns.api();
        AccountRepository accounts = Application.initLogging().getAccountRepository();
        accounts.fetchText(phone).toBlocking().first();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("identifyCode", StandIns.api().smsCode(phone));
        params.put("adcode", "350206");
        params.put("lng", 118.110221);
        params.put("lat", 24.490474);
        return accounts.loadPassengerForm(params, Application.initLogging().getContext()).toBlocking().first();
    }
}
