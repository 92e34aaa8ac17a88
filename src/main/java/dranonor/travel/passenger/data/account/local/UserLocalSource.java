/*
 * Keeps the passenger account's session state on the device: the city id, company id and the
 * selected and current passenger live only in fields, while the login token and a short
 * recent-passenger history go through the injected AppUtils cache. The history is read from the
 * cache under HISTORY_KEY the first time it is needed. It is then kept in passengerHistory and
 * written back after each change, so memory and cache hold the same order. addHistory checks
 * currentPassenger, so the current passenger must be set before history is added if that user is
 * to be kept out of their own recent list.
 */
package dranonor.travel.passenger.data.account.local;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RequestBean;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.data.account.UserDataSource;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.passenger.data.entity.BalanceDetailEntity;
import dranonor.travel.passenger.data.entity.BankCardEntity;
import dranonor.travel.passenger.data.entity.BankcardPayResult;
import dranonor.travel.passenger.data.entity.BankcardRechargeResult;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.CompanyInfo;
import dranonor.travel.passenger.data.entity.CouponEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.entity.HomeAdEntity;
import dranonor.travel.passenger.data.entity.InOperatingFenceEntity;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.data.entity.InvoiceLastEntity;
import dranonor.travel.passenger.data.entity.KinshipEntity;
import dranonor.travel.passenger.data.entity.KinshipListEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.PassUrgentListEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.data.entity.ShowMoneyEntity;
import dranonor.travel.passenger.data.entity.TaxInfo;
import dranonor.travel.passenger.data.entity.UnReadMsgEntity;
import dranonor.travel.passenger.data.entity.UpgradeEntity;
import dranonor.travel.passenger.data.params.SaveInvoiceParams;
import dranonor.travel.utils.AppUtils;

import rx.Observable;

public class UserLocalSource implements UserDataSource {

  /**
   * Set by setCurrentPassenger and cleared by clearPassenger; addHistory compares against its
   * mobile so that this user is not listed as a recent passenger.
   */
  private PassengerEntity currentPassenger;

  /**
   * Cache key used for both loading and saving the history list; a list saved under a different
   * key is not found.
   */
  public final static String HISTORY_KEY = "UserLocalSource#HISTORY_PASSENGER";

  /**
   * Storage passed in by injection; it backs both the login token and the history list.
   */
  private AppUtils cache;

  /**
   * Limit applied by trimHistory after each add.
   */
  private static final int MAX_HISTORY_SIZE = 4;
  /**
   * Null until it is first loaded from the cache, and set back to null by clearPassengerHistory so
   * that the next load goes to the cache again.
   */
  private List<PassengerEntity> passengerHistory;

  /**
   * Held in memory only; getSelectedPassenger emits it, or emits nothing when it is null.
   */
  private PassengerEntity selectedPassenger;

  /**
   * Held in memory and never saved, so a newly built instance reports 0 until setCityId runs;
   * companyId below behaves the same way.
   */
  private long cityId;

  /**
   * Refreshed from storage by isLoggedIn and set to null by clearToken.
   */
  private String token;

  private long companyId;


  /**
   * UserLocalSourceFactory calls this with the AppUtils instance that backs the token and the
   * history.
   */
  @Inject
  public UserLocalSource(AppUtils cache) {
    this.cache = cache;
  }

  @Override
  public Observable<String> fetchText(String url) {
    return null;
  }

  @Override
  public Observable<InOperatingFenceEntity> checkInOperatingFence(String url, double lat, double lng) {
    return null;
  }

  @Override
  public Observable<ArrayList<InvoiceEntity>> loadInvoices(int page) {
    return null;
  }

  @Override
  public void setAgreed(boolean b) {

  }

  @Override
  public Observable<String> requestPair(String url, String body) {
    return null;
  }

  @Override
  public Observable<String> createOrder(String url, String cookie, double lat, double lng, long companyId, long cityId, boolean flag, AddressEntity origin, AddressEntity destination, String remark) {
    return null;
  }

  @Override
  public long getCityId() {
    return cityId;
  }

  @Override
  public void setCityId(long cityId) {
    this.cityId = cityId;
  }

  @Override
  public void clearToken() {
    token = null;
    // isLoggedIn ignores the field and asks RetrofitRequestTool again, so clearing the field alone
    // would not be enough; null is passed to saveToken as well.
    RetrofitRequestTool.saveToken(cache, null);
  }

  @Override
  public long getCompanyId() {
    return companyId;
  }

  @Override
  public void setCompanyId(long companyId) {
    this.companyId = companyId;
  }

  @Override
  public Observable<List<OrderEntity>> loadOrders(String key, int page) {
    return null;
  }

  @Override
  public Observable<String> postWithIds(String url, long corporationId, String kinshipIds) {
    return null;
  }

  @Override
  public void setCurrentPassenger(PassengerEntity passengerEntity) {
    currentPassenger = passengerEntity;
  }

  @Override
  public Observable<String> loadAgreement() {
    return null;
  }

  @Override
  public boolean isLoggedIn() {
    // The token is read fresh on each call rather than taken from the field, and TextUtils.isEmpty
    // treats both null and "" as logged out.
    token = RetrofitRequestTool.getToken(cache);
    return !TextUtils.isEmpty(token);
  }

  @Override
  public Observable<String> loadNoticeUrl(String url) {
    return null;
  }

  @Override
  public Observable<List<PassengerEntity>> loadPassengerHistory() {
    // Once a list is in memory the cache is not read again, until clearPassengerHistory resets the
    // field.
    if (passengerHistory != null) {
      return Observable.just(passengerHistory);
    }
    passengerHistory = cache.getList(HISTORY_KEY, PassengerEntity.class);
    if (passengerHistory != null) {
      return Observable.just(passengerHistory);
    }
    // With nothing stored, the Observable completes without emitting, so subscribers must handle
    // the no-item case rather than expect an empty list.
    return Observable.empty();
  }

  @Override
  public void addHistory(PassengerEntity passengerEntity) {
    // The saved list is loaded first so the new entry is merged into it; otherwise the next
    // putList would overwrite the stored history.
    if (passengerHistory == null) {
      passengerHistory = cache.getList(HISTORY_KEY, PassengerEntity.class);
    }
    if (passengerHistory == null) {
      passengerHistory = new ArrayList<>();
    }

    // The current passenger is skipped and the cache is left unwritten. passengerEntity and its
    // mobile must be non-null, because equals is called on them.
    if (currentPassenger != null
        && passengerEntity.getMobile().equals(currentPassenger.getMobile())) {
      return;
    }

    // Only one match is removed, the last one the loop finds, and then the entry goes to the
    // front. For example, [A, B, C] with a new B becomes [A, C] and then [B, A, C].
    int pos = -1;
    for (int i = 0; i < passengerHistory.size(); i ++) {
      if (passengerEntity.getMobile().equals(passengerHistory.get(i).getMobile())) {
        pos = i;
      }
    }
    if (pos != -1) {
      passengerHistory.remove(pos);
    }
    passengerHistory.add(0, passengerEntity);
    // For example, [A, B, C, D] with E added becomes [E, A, B, C, D], which is trimmed to [E, A,
    // B, C].
    passengerHistory = trimHistory(passengerHistory);
    // Saving after every change keeps the cached order the same as the in-memory list.
    cache.putList(HISTORY_KEY, passengerHistory);
  }

  @Override
  public void removeHistoryAt(int position) {
    // -1 is the not-found value from removeHistory. Any other position needs a loaded, non-null
    // history and a valid index, or the remove call throws.
    if (position == -1) {
      return;
    }
    passengerHistory.remove(position);
    cache.putList(HISTORY_KEY, passengerHistory);
  }

  @Override
  public void removeHistory(PassengerEntity selectedPassenger) {
    if (passengerHistory == null || passengerHistory.size() == 0) {
      return;
    }
    int position = -1;
    for (int i = 0; i < passengerHistory.size(); i ++) {
      // Compares by identity rather than by mobile or equals, so a copy with the same data leaves
      // the history unchanged.
      if (passengerHistory.get(i) == selectedPassenger) {
        position = i;
      }
    }
    removeHistoryAt(position);
  }

  // Keeps only the most recent MAX_HISTORY_SIZE entries
  private List<PassengerEntity> trimHistory(List<PassengerEntity> passengerHistory) {
    if (passengerHistory != null && passengerHistory.size() > MAX_HISTORY_SIZE) {
      // subList gives a view backed by the same list, not a copy; later adds and removes on
      // passengerHistory go through that view.
      return passengerHistory.subList(0, MAX_HISTORY_SIZE);
    }
    return passengerHistory;
  }

  @Override
  public void clearPassengerHistory() {
    // Clearing the field forces the next loadPassengerHistory or addHistory to go back to the
    // cache, which has just been given a null list.
    passengerHistory = null;
    cache.putList(HISTORY_KEY, (List) null);
  }

  @Override
  public Observable<ArrayList<BalanceDetailEntity>> loadBalanceDetails(int index) {
    return null;
  }

  @Override
  public Observable<PassengerEntity> getSelectedPassenger() {
    // A null selection gives an empty Observable instead of being emitted.
    if (selectedPassenger != null) {
      return Observable.just(selectedPassenger);
    }
    return Observable.empty();
  }

  @Override
  public void setSelectedPassenger(PassengerEntity selectedPassenger) {
    this.selectedPassenger = selectedPassenger;
  }

  @Override
  public Observable<PassengerEntity> getDefaultPassenger() {
    return null;
  }

  @Override
  public Observable<InvoiceEntity> createInvoice(HashMap<String, Object> params) {
    return null;
  }

  @Override
  public Observable<KinshipEntity> loadKinship(String url, String id, String corporationId) {
    return null;
  }

  @Override
  public Observable<List<CarTypeEntity>> loadCarTypes(String url) {
    return null;
  }

  @Override
  public Observable<List<DriverAppointEntity>> loadDriverAppoints(int page) {
    return null;
  }

  @Override
  public Observable<UpgradeEntity> checkUpgrade(String url) {
    return null;
  }

  @Override
  public Observable<KinshipListEntity> loadKinshipList() {
    return null;
  }

  @Override
  public Observable<String> loadServiceUrl() {
    return null;
  }

  @Override
  public Observable<InvoiceLastEntity> loadLastInvoice() {
    return null;
  }

  @Override
  public Observable<List<CouponEntity>> loadCoupons(String url) {
    return null;
  }

  @Override
  public Observable<String> loadInvoiceLink(String url) {
    return null;
  }

  @Override
  public Observable<ShowMoneyEntity> loadShowMoney(String url) {
    return null;
  }

  @Override
  public Observable<List<BankCardEntity>> loadBankCards() {
    return null;
  }

  @Override
  public Observable<String> submitRecharge(HashMap<String, String> params) {
    return null;
  }

  @Override
  public Observable<AutoShareEntity> loadAutoShare(int type, long start, long end) {
    return null;
  }

  @Override
  public Observable<String> submitForm(HashMap<String, Object> params) {
    return null;
  }

  @Override
  public Observable<BankcardRechargeResult> rechargeBankcardAmount(String url) {
    return null;
  }

  @Override
  public Observable<String> verifyPhone(String url, String phone) {
    return null;
  }

  @Override
  public Observable<BankCardEntity> loadBankCard(String url) {
    return null;
  }

  @Override
  public Observable<PassengerEntity> loadPassengerForm(HashMap<String, Object> params, Context context) {
    return null;
  }

  @Override
  public Observable<ArrayList<HomeAdEntity>> loadHomeAds() {
    return null;
  }

  @Override
  public Observable<PassengerEntity> getCurrentPassenger() {
    // Wraps the field as it is, with no null check of the kind getSelectedPassenger makes.
    return Observable.just(currentPassenger);
  }


  @Override
  public void clearPassenger() {
    // Only the token and the current passenger are cleared; the history and the selected passenger
    // stay as they are.
    clearToken();
    currentPassenger = null;
  }

  @Override
  public Observable<List<PayTypeEntity>> loadPayTypes(int type) {
    return null;
  }

  @Override
  public Observable<String> submitPayment(HashMap<String, String> params) {
    return null;
  }

  @Override
  public Observable<AutoShareEntity> loadDefaultAutoShare() {
    return null;
  }

  @Override
  public Observable<List<CompanyInfo>> loadCompanies(String url) {
    return null;
  }

  @Override
  public Observable<PassUrgentListEntity> loadUrgentPassengers() {
    return null;
  }

  @Override
  public Observable<List<OrderEntity>> loadOrdersByStatus(String url) {
    return null;
  }

  @Override
  public Observable<List<OrderEntity>> loadOrdersByPage(String url) {
    return null;
  }

  @Override
  public Observable<JSONObject> loadConfig() {
    return null;
  }

  @Override
  public Observable<TaxInfo> loadTaxInfo(String url) {
    return null;
  }

  @Override
  public Observable<UnReadMsgEntity> loadUnreadMessages() {
    return null;
  }

  @Override
  public Observable<AutoShareEntity> loadAutoShareByIds(long firstId, long secondId) {
    return null;
  }

  @Override
  public Observable<AutoShareEntity> loadAutoShareByType(String url, String cityId, int page, String companyId) {
    return null;
  }

  @Override
  public Observable<String> fetchDetail(String url) {
    return null;
  }

  @Override
  public Observable<String> fetchByPhone(String number) {
    return null;
  }

  @Override
  public Observable<String> payByWallet(HashMap<String, String> params) {
    return null;
  }

  @Override
  public Observable<String> cancelOrder(String cancelOrder, String orderId) {
    return null;
  }

  @Override
  public Observable<List<PayTypeEntity>> loadAllPayTypes() {
    return null;
  }

  @Override
  public Observable<String> fetchShareText(String url) {
    return null;
  }

  @Override
  public Observable<BankcardPayResult> rechargeBankcard(HashMap<String, String> params) {
    return null;
  }

  @Override
  public Observable<BankcardPayResult> payBankcard(HashMap<String, String> params) {
    return null;
  }

  @Override
  public Observable<BankCardEntity> bindBankCard(HashMap<String, String> params) {
    return null;
  }

  @Override
  public Observable<RequestBean> submitRequest(int type, String mobile, String name, String content) {
    return null;
  }

  @Override
  public Observable<RequestBean> saveInvoice(SaveInvoiceParams params) {
    return null;
  }

  @Override
  public Observable<RequestBean> sendVerifyCode(String mobile) {
    return null;
  }

  @Override
  public Observable<String> submitRefund(HashMap<String, String> params) {
    return null;
  }
}
