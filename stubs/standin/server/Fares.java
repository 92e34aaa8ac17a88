// Stand-in for the passenger API server (part of the stand-in under standin.server): prices. A
// trip costs its car level's start fare, then per km and per minute beyond what the start fare
// covers, a long-distance surcharge per km beyond longKm, waiting beyond the free minutes, and the
// tip. Coupons come off the total: a fixed credit from a minimum order amount, or a discount up
// to its limit.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Fares {

    /** average urban speed used when the app gives no trip time, km/h */
    static final double CITY_KMH = 30.0;

    private Fares() {
    }

    static double minutesFor(double km, long planTimeMillis) {
        return planTimeMillis > 0 ? planTimeMillis / 60000.0 : km / CITY_KMH * 60.0;
    }

    static double distanceFare(Catalog.CarLevel l, double km) {
        return Math.max(0, km - l.startKm) * l.perKm + Math.max(0, km - l.longKm) * l.longPerKm;
    }

    static double timeFare(Catalog.CarLevel l, double minutes) {
        return Math.max(0, minutes - l.startMin) * l.perMin;
    }

    static double waitFare(Catalog.CarLevel l, double waitMinutes) {
        return Math.max(0, waitMinutes - l.freeWaitMin) * l.perWaitMin;
    }

    static double total(Catalog.CarLevel l, double km, double minutes, double waitMinutes, double tip) {
        return Geo.money(l.startFare + distanceFare(l, km) + timeFare(l, minutes) + waitFare(l, waitMinutes) + tip);
    }

    /** what a coupon takes off a total, 0 when it does not apply */
    static double couponOff(JSONObject coupon, double total, long now) {
        if (coupon == null || coupon.getIntValue("status") != 1 || coupon.getLongValue("expireTime") < now) {
            return 0;
        }
        if (coupon.getIntValue("cpnType") == 1) {
            return total >= coupon.getDoubleValue("astrict") ? Geo.money(Math.min(coupon.getDoubleValue("credit"), total)) : 0;
        }
        double off = total * (1 - coupon.getDoubleValue("discount"));
        return Geo.money(Math.min(off, coupon.getDoubleValue("limit")));
    }

    /** the usable coupon that takes the most off the total, or null */
    static JSONObject bestCoupon(Store.User u, double total, long now) {
        JSONObject best = null;
        double bestOff = 0;
        if (u == null) {
            return null;
        }
        for (JSONObject c : u.coupons) {
            double off = couponOff(c, total, now);
            if (off > bestOff) {
                best = c;
                bestOff = off;
            }
        }
        return best;
    }

    static JSONObject costItem(String item, double cost, int sort, boolean coupon) {
        JSONObject o = new JSONObject(true);
        o.put("item", item);
        o.put("cost", String.format("%.2f", cost));
        o.put("sort", sort);
        o.put("isCounpon", coupon ? 1 : 0);
        return o;
    }

    /** the app's FareEntity for a trip of that length, time and waiting, with the coupon taken off */
    static JSONObject fareEntity(Catalog.CarLevel l, double km, double minutes, double waitMinutes, double tip,
                                 JSONObject coupon, Store.User u, long now, String remark) {
        double total = total(l, km, minutes, waitMinutes, tip);
        double off = couponOff(coupon, total, now);
        JSONArray items = new JSONArray();
        int sort = 1;
        items.add(costItem("起步价", l.startFare, sort++, false));
        items.add(costItem(String.format("里程费(%.1f公里)", km), Geo.money(distanceFare(l, km)), sort++, false));
        items.add(costItem(String.format("时长费(%.0f分钟)", minutes), Geo.money(timeFare(l, minutes)), sort++, false));
        if (waitMinutes > 0) {
            items.add(costItem(String.format("等候费(%.0f分钟)", waitMinutes), Geo.money(waitFare(l, waitMinutes)), sort++, false));
        }
        if (tip > 0) {
            items.add(costItem("调度费", tip, sort++, false));
        }
        // the coupon is not a cost item: the app lists it itself from couponMoney
        JSONObject f = new JSONObject(true);
        f.put("totalFare", total);
        f.put("trip", (int) Math.round(km));
        f.put("tripTime", (int) Math.round(minutes));
        f.put("isDenominated", 2);
        f.put("couponMoney", off > 0 ? off : null);
        f.put("costItemBean", items);
        f.put("originalFare", String.format("%.2f", total));
        f.put("remark", remark);
        f.put("couponName", off > 0 ? coupon.getString("cpnName") : null);
        f.put("balance", u == null ? 0 : Geo.money(u.balance));
        f.put("couponRemark", off > 0 ? "已抵扣" + String.format("%.2f", off) + "元" : null);
        f.put("giftRemark", null);
        f.put("isValuation", 0);
        f.put("benefitUuid", off > 0 ? coupon.getString("uuid") : null);
        f.put("rechargeRemark", null);
        return f;
    }
}
