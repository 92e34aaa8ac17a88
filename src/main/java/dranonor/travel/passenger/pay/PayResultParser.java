package dranonor.travel.passenger.pay;

import java.util.Map;

/**
 * Reads the result map the wallet app's pay SDK returns: resultStatus is "9000" for paid,
 * "8000" while the result is still being confirmed, anything else for not paid.
 */
public class PayResultParser {

    private final String resultStatus;

    public PayResultParser(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
