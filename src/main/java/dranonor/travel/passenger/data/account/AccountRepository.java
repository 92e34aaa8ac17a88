/*
 * Puts a local and a remote UserDataSource behind one UserDataSource, so callers reach account,
 * order, payment, invoice and other passenger requests through a single object. Most methods pass
 * straight to the remote source. City id, company id, passenger history and the selected passenger
 * go only to the local source. The current passenger is where the two sources meet:
 * loadPassengerForm saves a whole session, getCurrentPassenger reads the local copy before the
 * remote one, and the forceRemote flag set by setAgreed skips the local copy. isLoggedIn, read
 * from the local source, gates getCurrentPassenger, loadAgreement and loadConfig.
 */
package dranonor.travel.passenger.data.account;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.network.RequestBean;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.data.account.local.UserLocalSource;
import dranonor.travel.passenger.data.repository2.PassengerRepositoryImpl;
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
import dranonor.travel.passenger.event.ForceLogoutEvent;
import dranonor.travel.utils.AppUtils;

import rx.Observable;

/**
 * Marked as a singleton, so within its injection scope every caller shares one forceRemote flag
 * and one utils reference.
 */
@Singleton
public class AccountRepository implements UserDataSource {
    /**
     * Built from a UserLocalSource. All reads and writes of login state, current and selected
     * passenger, history, city id and company id are sent here.
     */
    private final UserDataSource localSource;
    /**
     * Built from a PassengerRepositoryImpl. Every network-backed request, including the remote
     * copy of the current passenger, is sent here.
     */
    private final UserDataSource remoteSource;
    /**
     * Starts false, so getCurrentPassenger uses the local-then-remote path until setAgreed(true)
     * is called. It is held only in memory on this instance.
     */
    private boolean forceRemote = false;

    /**
     * Passed to every RetrofitRequestTool save in saveSession and saveToken. Replacing it through
     * setUtils affects only later saves.
     */
    private AppUtils utils;

    /**
     * Used by injection and by AccountRepositoryFactory.get(). The declared types fix which
     * concrete classes become localSource and remoteSource.
     */
    @Inject
    public AccountRepository(UserLocalSource localSource, PassengerRepositoryImpl remoteSource, AppUtils utils) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.utils = utils;
    }

    public AppUtils getUtils() {
        return utils;
    }

    public void setUtils(AppUtils utils) {
        this.utils = utils;
    }

    @Override
    public Observable<String> fetchText(String shortName) {
        return remoteSource.fetchText(shortName);
    }

    @Override
    public Observable<PassengerEntity> loadPassengerForm(HashMap<String, Object> params, Context context) {
        // saveSession runs for each emitted passenger before downstream subscribers receive it. If
        // the remote call fails, nothing is saved and the error passes through.
        return remoteSource.loadPassengerForm(params, context).doOnNext(this::saveSession);
    }

    /**
     * Steps run in a fixed order: the passenger is stored locally, then the token, uuid and mobile
     * are saved through RetrofitRequestTool, and only then is ForceLogoutEvent(1) posted on the
     * default EventBus. Subscribers to that event therefore run after all four saves have been
     * called. A null passenger is first stored locally, and the next step then fails with a
     * NullPointerException at getToken.
     */
    private void saveSession(PassengerEntity passengerInfo) {
        localSource.setCurrentPassenger(passengerInfo);
        saveToken(passengerInfo.getToken());
        RetrofitRequestTool.saveUuid(utils, passengerInfo.getUuid());
        RetrofitRequestTool.savePhone(utils, passengerInfo.getMobile());
        EventBus.getDefault().post(new ForceLogoutEvent(1));
    }

    /**
     * Routes the token through the current utils, so a setUtils call made before login changes
     * which instance receives it.
     */
    private void saveToken(String token){
        RetrofitRequestTool.saveToken(utils,token);
    }

    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        // When logged out, neither source is queried and the caller gets Observable.empty().
        if (!isLoggedIn()) {
            return Observable.empty();
        }

        // The remote result is returned as is. Unlike the other branch, it is neither written back
        // to localSource nor filtered for null.
        if (forceRemote) {
            return remoteSource.getCurrentPassenger();
        } else {
            // Local copy and remote copy (which refreshes the local one), filtered for non-null
            return Observable.concat(
                    localSource.getCurrentPassenger(),
                    remoteSource.getCurrentPassenger().doOnNext(localSource::setCurrentPassenger).doOnError(Throwable::printStackTrace)
            ).takeFirst(AccountRepository::isValidPassenger);
        }
    }

    @Override
    public void clearToken() {

    }

    /**
     * Filter used by takeFirst in getCurrentPassenger. It returns a boxed Boolean to fit the Func1
     * that takeFirst takes.
     */
    private static Boolean isValidPassenger(PassengerEntity passenger) {
        return passenger != null;
    }

    @Override
    public Observable<PassengerEntity> getDefaultPassenger() {
        // Each passenger the remote source emits replaces the locally stored current passenger.
        // Unlike saveSession, it leaves the token, uuid and phone unchanged and posts no event.
        return remoteSource.getDefaultPassenger().doOnNext(localSource::setCurrentPassenger);
    }

    @Override
    public void setCurrentPassenger(PassengerEntity passengerInfo) {

    }

    /**
     * The remote source is cleared before the local one, and both are always called.
     */
    @Override
    public void clearPassenger() {
        remoteSource.clearPassenger();
        localSource.clearPassenger();
    }

    @Override
    public boolean isLoggedIn() {
        // Only the local source is consulted, so this answers without any network request.
        return localSource.isLoggedIn();
    }

    /**
     * The flag is stored directly as forceRemote. With true, later getCurrentPassenger calls read
     * only the remote source. With false, they return to the local-then-remote path.
     */
    @Override
    public void setAgreed(boolean b) {
        forceRemote = b;
    }

    @Override
    public Observable<String> loadAgreement() {
        // When logged out this returns Observable.empty() without a remote request. loadConfig follows
        // the same rule.
        return isLoggedIn() ? remoteSource.loadAgreement() : Observable.empty();
    }

    @Override
    public Observable<String> fetchByPhone(String phone) {
        return remoteSource.fetchByPhone(phone);
    }

    @Override
    public Observable<String> submitForm(HashMap<String, Object> params) {
        return remoteSource.submitForm(params);
    }

    /**
     * City id is kept only locally. getCityId and setCityId never touch the remote source.
     */
    @Override
    public long getCityId() {
        return localSource.getCityId();
    }

    @Override
    public void setCityId(long cityId) {
        localSource.setCityId(cityId);
    }

    @Override
    public Observable<List<CarTypeEntity>> loadCarTypes(String fromCity) {
        return remoteSource.loadCarTypes(fromCity);
    }

    @Override
    public Observable<String> createOrder(String pid, String companyId, double departureLat, double departureLng, long demand, long carType, boolean type, AddressEntity departure, AddressEntity destination, String remark) {
        return remoteSource.createOrder(pid, companyId, departureLat, departureLng, demand, carType, type, departure, destination, remark);
    }

    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams params) {
        return remoteSource.saveInvoice(params);
    }

    @Override
    public Observable<ArrayList<InvoiceEntity>> loadInvoices(int status) {
        return remoteSource.loadInvoices(status);
    }

    @Override
    public Observable<ArrayList<BalanceDetailEntity>> loadBalanceDetails(int status) {
        return remoteSource.loadBalanceDetails(status);
    }

    @Override
    public Observable<ArrayList<HomeAdEntity>> loadHomeAds() {
        return remoteSource.loadHomeAds();
    }

    @Override
    public Observable<UnReadMsgEntity> loadUnreadMessages() {
        return remoteSource.loadUnreadMessages();
    }

    @Override
    public Observable<UpgradeEntity> checkUpgrade(String version) {
        return remoteSource.checkUpgrade(version);
    }

    /**
     * This method and the four history methods below act only on the local source and make no
     * network request.
     */
    @Override
    public Observable<List<PassengerEntity>> loadPassengerHistory() {
        return localSource.loadPassengerHistory();
    }

    @Override
    public void addHistory(PassengerEntity passengerInfo) {
        localSource.addHistory(passengerInfo);
    }

    @Override
    public void removeHistory(PassengerEntity passengerInfo) {
        localSource.removeHistory(passengerInfo);
    }

    @Override
    public void removeHistoryAt(int position) {
        localSource.removeHistoryAt(position);
    }

    @Override
    public void clearPassengerHistory() {
        localSource.clearPassengerHistory();
    }

    /**
     * The selected passenger is kept only locally, apart from the current passenger handled by
     * getCurrentPassenger.
     */
    @Override
    public Observable<PassengerEntity> getSelectedPassenger() {
        return localSource.getSelectedPassenger();
    }

    @Override
    public void setSelectedPassenger(PassengerEntity passengerInfo) {
        localSource.setSelectedPassenger(passengerInfo);
    }

    @Override
    public Observable<RequestBean> sendVerifyCode(String phone) {
        return remoteSource.sendVerifyCode(phone);
    }

    @Override
    public Observable<RequestBean> submitRequest(int userId, String pid, String token, String code) {
        return remoteSource.submitRequest(userId, pid, token, code);
    }

    @Override
    public Observable<KinshipEntity> loadKinship(String phone, String remark, String code) {
        return remoteSource.loadKinship(phone, remark, code);
    }

    @Override
    public Observable<KinshipListEntity> loadKinshipList() {
        return remoteSource.loadKinshipList();
    }

    @Override
    public Observable<List<OrderEntity>> loadOrdersByStatus(String code) {
        return remoteSource.loadOrdersByStatus(code);
    }

    @Override
    public Observable<List<OrderEntity>> loadOrdersByPage(String status) {
        return remoteSource.loadOrdersByPage(status);
    }

    @Override
    public Observable<String> fetchDetail(String pid) {
        return remoteSource.fetchDetail(pid);
    }

    @Override
    public Observable<String> loadNoticeUrl(String shortName) {
        return remoteSource.loadNoticeUrl(shortName);
    }

    @Override
    public Observable<String> requestPair(String pid, String phone) {
        return remoteSource.requestPair(pid, phone);
    }

    @Override
    public Observable<String> verifyPhone(String phone, String token) {
        return remoteSource.verifyPhone(phone, token);
    }

    @Override
    public Observable<List<BankCardEntity>> loadBankCards() {
        return remoteSource.loadBankCards();
    }

    @Override
    public Observable<BankCardEntity> bindBankCard(HashMap<String, String> params) {
        return remoteSource.bindBankCard(params);
    }

    @Override
    public Observable<String> fetchShareText(String shortName){
        return remoteSource.fetchShareText(shortName);
    }

    @Override
    public Observable<BankCardEntity> loadBankCard(String pid) {
        return remoteSource.loadBankCard(pid);
    }

    @Override
    public Observable<String> payByWallet(HashMap<String, String> param) {
        return remoteSource.payByWallet(param);
    }

    @Override
    public Observable<List<PayTypeEntity>> loadAllPayTypes() {
        return remoteSource.loadAllPayTypes();
    }

    @Override
    public Observable<List<PayTypeEntity>> loadPayTypes(int pid) {
        return remoteSource.loadPayTypes(pid);
    }

    @Override
    public Observable<String> submitPayment(HashMap<String, String> params) {
        return remoteSource.submitPayment(params);
    }

    @Override
    public Observable<String> loadServiceUrl() {
        return remoteSource.loadServiceUrl();
    }

    @Override
    public Observable<String> submitRecharge(HashMap<String, String> params) {
        return remoteSource.submitRecharge(params);
    }

    @Override
    public Observable<BankcardPayResult> payBankcard(HashMap<String, String> params) {
        return remoteSource.payBankcard(params);
    }

    @Override
    public Observable<String> submitRefund(HashMap<String, String> params) {
        return remoteSource.submitRefund(params);
    }

    @Override
    public Observable<BankcardPayResult> rechargeBankcard(HashMap<String, String> params) {
        return remoteSource.rechargeBankcard(params);
    }

    @Override
    public Observable<BankcardRechargeResult> rechargeBankcardAmount(String pid) {
        return remoteSource.rechargeBankcardAmount(pid);
    }

    /**
     * Company id, like city id, is read and written only on the local source.
     */
    @Override
    public long getCompanyId() {
        return localSource.getCompanyId();
    }

    @Override
    public void setCompanyId(long companyId) {
        localSource.setCompanyId(companyId);
    }

    @Override
    public Observable<List<CouponEntity>> loadCoupons(String orderId) {
        return remoteSource.loadCoupons(orderId);
    }

    @Override
    public Observable<AutoShareEntity> loadDefaultAutoShare() {
        return remoteSource.loadDefaultAutoShare();
    }

    @Override
    public Observable<AutoShareEntity> loadAutoShare(int orderId, long carTypeId, long pickUpTime) {
        return remoteSource.loadAutoShare(orderId, carTypeId, pickUpTime);
    }

    @Override
    public Observable<AutoShareEntity> loadAutoShareByIds(long orderId, long carTypeId) {
        return remoteSource.loadAutoShareByIds(orderId, carTypeId);
    }

    @Override
    public Observable<PassUrgentListEntity> loadUrgentPassengers() {
        return remoteSource.loadUrgentPassengers();
    }

    @Override
    public Observable<AutoShareEntity> loadAutoShareByType(String startLat, String startLng, int carTypeId, String endLat) {
        return remoteSource.loadAutoShareByType(startLat, startLng, carTypeId, endLat);
    }

    @Override
    public Observable<String> loadInvoiceLink(String orderId) {
        return remoteSource.loadInvoiceLink(orderId);
    }

    @Override
    public Observable<String> cancelOrder(String pid, String reason) {
        return remoteSource.cancelOrder(pid, reason);
    }

    @Override
    public Observable<InvoiceEntity> createInvoice(HashMap<String, Object> params) {
        return remoteSource.createInvoice(params);
    }

    @Override
    public Observable<List<CompanyInfo>> loadCompanies(String code) {
        return remoteSource.loadCompanies(code);
    }

    @Override
    public Observable<TaxInfo> loadTaxInfo(String code) {
        return remoteSource.loadTaxInfo(code);
    }

    @Override
    public Observable<JSONObject> loadConfig() {
        return isLoggedIn() ? remoteSource.loadConfig() : Observable.empty();
    }

    @Override
    public Observable<InOperatingFenceEntity> checkInOperatingFence(String orderId, double lat, double lng) {
        return remoteSource.checkInOperatingFence(orderId, lat, lng);
    }

    @Override
    public Observable<ShowMoneyEntity> loadShowMoney(String money) {
        return remoteSource.loadShowMoney(money);
    }

    @Override
    public Observable<List<OrderEntity>> loadOrders(String code, int pageNum) {
        return remoteSource.loadOrders(code, pageNum);
    }

    @Override
    public Observable<InvoiceLastEntity> loadLastInvoice() {
        return remoteSource.loadLastInvoice();
    }

    @Override
    public Observable<List<DriverAppointEntity>> loadDriverAppoints(int status) {
        return remoteSource.loadDriverAppoints(status);
    }

    @Override
    public Observable<String> postWithIds(String access, long orderId, String reason) {
        return remoteSource.postWithIds(access, orderId, reason);
    }
}
