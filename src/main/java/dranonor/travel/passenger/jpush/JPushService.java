package dranonor.travel.passenger.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送service
 *
 */
public class JPushService extends JCommonService {
}
