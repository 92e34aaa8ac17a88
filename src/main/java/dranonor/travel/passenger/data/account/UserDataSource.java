/*
 * Declares the passenger account data contract: most operations return an RxJava 1 Observable that
 * the caller subscribes to for its result, and a smaller set of plain getters and setters work
 * with session values such as the city id, company id, login state and the selected or current
 * passenger. The operations cover orders, invoices, payments and bank cards, kinship and urgent
 * contacts, configuration, and a passenger history kept on the device. In UserLocalSource, values
 * passed to a setter are kept in fields, and the matching getter returns them later in the same
 * process. The history methods share one list, so the add, remove and clear calls all change what
 * loadPassengerHistory emits next.
 */
package dranonor.travel.passenger.data.account;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dranonor.travel.network.RequestBean;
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

import rx.Observable;

public interface UserDataSource {

  Observable<String> fetchText(String url);

  Observable<InOperatingFenceEntity> checkInOperatingFence(String url, double lat, double lng);

  Observable<ArrayList<InvoiceEntity>> loadInvoices(int page);

  void setAgreed(boolean b);

  Observable<String> requestPair(String url, String body);

  Observable<String> createOrder(String url, String cookie, double lat, double lng, long companyId, long cityId, boolean flag, AddressEntity origin, AddressEntity destination, String remark);

  /**
   * In UserLocalSource the city id is held only in a field, so it reads 0 until setCityId has been
   * called on that instance.
   */
  long getCityId();

  void setCityId(long cityId);

  /**
   * UserLocalSource drops its token field and also passes null to RetrofitRequestTool.saveToken,
   * the same tool that isLoggedIn reads from.
   */
  void clearToken();

  long getCompanyId();

  void setCompanyId(long companyId);

  Observable<List<OrderEntity>> loadOrders(String key, int page);

  Observable<String> postWithIds(String url, long corporationId, String kinshipIds);

  void setCurrentPassenger(PassengerEntity passengerEntity);

  Observable<String> loadAgreement();

  /**
   * UserLocalSource rereads the saved token on every call and answers true only when that token is
   * non-empty.
   */
  boolean isLoggedIn();

  Observable<String> loadNoticeUrl(String url);

  /**
   * Emits the recent-passenger list, newest first as addHistory builds it, or completes without
   * any item when nothing is stored.
   */
  Observable<List<PassengerEntity>> loadPassengerHistory();

  /**
   * Moves the passenger to the front of the history, removes an older entry with the same mobile
   * and keeps at most four entries; a passenger whose mobile matches the current passenger's is
   * skipped.
   */
  void addHistory(PassengerEntity passengerEntity);

  /**
   * Position -1 does nothing, so the not-found result of a search can be passed straight in; any
   * other value must index the loaded history.
   */
  void removeHistoryAt(int position);

  /**
   * Matches by object identity, not by mobile, so the argument must be an instance taken from the
   * emitted history list.
   */
  void removeHistory(PassengerEntity selectedPassenger);

  void clearPassengerHistory();

  Observable<ArrayList<BalanceDetailEntity>> loadBalanceDetails(int index);

  /**
   * Emits the passenger last given to setSelectedPassenger, or completes empty when none is set;
   * the value is kept in memory only.
   */
  Observable<PassengerEntity> getSelectedPassenger();

  void setSelectedPassenger(PassengerEntity selectedPassenger);

  Observable<PassengerEntity> getDefaultPassenger();

  Observable<InvoiceEntity> createInvoice(HashMap<String, Object> params);

  Observable<KinshipEntity> loadKinship(String url, String id, String corporationId);

  Observable<List<CarTypeEntity>> loadCarTypes(String url);

  Observable<List<DriverAppointEntity>> loadDriverAppoints(int page);

  Observable<UpgradeEntity> checkUpgrade(String url);

  Observable<KinshipListEntity> loadKinshipList();

  Observable<String> loadServiceUrl();

  Observable<InvoiceLastEntity> loadLastInvoice();

  Observable<List<CouponEntity>> loadCoupons(String url);

  Observable<String> loadInvoiceLink(String url);

  Observable<ShowMoneyEntity> loadShowMoney(String url);

  Observable<List<BankCardEntity>> loadBankCards();

  Observable<String> submitRecharge(HashMap<String, String> params);

  Observable<AutoShareEntity> loadAutoShare(int type, long start, long end);

  Observable<String> submitForm(HashMap<String, Object> params);

  Observable<BankcardRechargeResult> rechargeBankcardAmount(String url);

  Observable<String> verifyPhone(String url, String phone);

  Observable<BankCardEntity> loadBankCard(String url);

  Observable<PassengerEntity> loadPassengerForm(HashMap<String, Object> params, Context context);

  Observable<ArrayList<HomeAdEntity>> loadHomeAds();

  /**
   * Emits the passenger given to setCurrentPassenger; clearPassenger resets this value and the
   * token together.
   */
  Observable<PassengerEntity> getCurrentPassenger();

  void clearPassenger();

  Observable<List<PayTypeEntity>> loadPayTypes(int type);

  Observable<String> submitPayment(HashMap<String, String> params);

  Observable<AutoShareEntity> loadDefaultAutoShare();

  Observable<List<CompanyInfo>> loadCompanies(String url);

  Observable<PassUrgentListEntity> loadUrgentPassengers();

  Observable<List<OrderEntity>> loadOrdersByStatus(String url);

  Observable<List<OrderEntity>> loadOrdersByPage(String url);

  Observable<JSONObject> loadConfig();

  Observable<TaxInfo> loadTaxInfo(String url);

  Observable<UnReadMsgEntity> loadUnreadMessages();

  Observable<AutoShareEntity> loadAutoShareByIds(long firstId, long secondId);

  Observable<AutoShareEntity> loadAutoShareByType(String url, String cityId, int page, String companyId);

  Observable<String> fetchDetail(String url);

  Observable<String> fetchByPhone(String url);

  Observable<String> payByWallet(HashMap<String, String> params);

  Observable<String> cancelOrder(String url, String paramCause);

  Observable<List<PayTypeEntity>> loadAllPayTypes();

  Observable<String> fetchShareText(String url);

  Observable<BankcardPayResult> rechargeBankcard(HashMap<String, String> params);

  Observable<BankcardPayResult> payBankcard(HashMap<String, String> params);

  Observable<BankCardEntity> bindBankCard(HashMap<String, String> params);

  Observable<RequestBean> submitRequest(int type, String mobile, String name, String content);

  Observable<RequestBean> saveInvoice(SaveInvoiceParams params);

  Observable<RequestBean> sendVerifyCode(String mobile);

  Observable<String> submitRefund(HashMap<String, String> params);
}
