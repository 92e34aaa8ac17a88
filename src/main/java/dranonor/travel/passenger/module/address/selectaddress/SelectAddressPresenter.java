/*
 * Presenter for picking an address: it shows a default or recently located city and the saved home
 * and company addresses, runs address searches and suggestion lists, and records the chosen
 * address. Suggestion lists merge local caches with AMapManager remote results through RxJava
 * chains that are added to the base presenter's subscriptions, then are deduplicated by title and
 * capped at 20 before showHistory. The AddressType passed to saveAddressForType decides which
 * local store changes and which EventBus events are posted. setDefaultCity and setAirportContext
 * store state that later calls read, so they take effect only if called first.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.event.AddressSelectedEvent;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.Presenter;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.View2;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.utils.RxSchedulers;

import rx.Observable;

public class SelectAddressPresenter extends BasePresenter implements Presenter {

    private final AMapManager remoteRepository;
    private final TravelRepositoryImpl localRepository;
    /**
     * Only used for isLoggedIn, which decides whether saved home and company addresses are loaded.
     */
    private final AccountRepository locationRepository;

    private View2 view;
    /**
     * city and adCode stay null until setDefaultCity; a non-empty city skips the recent-location
     * lookup, and a non-empty adCode replaces the city argument in every remote search.
     */
    private String city;
    private String adCode;
    /**
     * Both stay null until setAirportContext, and AIRPORT_CITY_ORIGIN posts its extra event only
     * when both are set.
     */
    private BusinessEntity businessEntity;
    private ArrayList<AirportEntity> airports;

    @javax.inject.Inject
    public SelectAddressPresenter(AMapManager remoteRepository,
                                  AccountRepository locationRepository,
                                  TravelRepositoryImpl localRepository,
                                  View2 view) {
        this.remoteRepository = remoteRepository;
        this.locationRepository = locationRepository;
        this.localRepository = localRepository;
        this.view = view;
    }

    @Override
    public void loadInitialData() {
        // A default city from setDefaultCity is shown with false as its flag; otherwise the most
        // recent stored address is looked up and onLocated shows its city with true.
        if (!TextUtils.isEmpty(city)) {
            view.showAddress(city, false);
        } else {
            //最近定位的城市
            subscriptions.add(localRepository.getRecentAddress()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onLocated, this::onLocateError));
        }
        // Each stored entry is emitted on its own to saveLocatedAddress; an empty history is
        // turned into an error so that clearLocation runs.
        if (locationRepository.isLoggedIn()) {
            //已记录的地址
            subscriptions.add(localRepository.getAddressHistory()
                        .switchIfEmpty(Observable.error(new Throwable("data is null")))
                        .flatMapIterable(list -> list)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::saveLocatedAddress, this::clearLocation));
        }
    }

    //当前定位的城市
    private void onLocated(AddressEntity address) {
        view.showAddress(address.getCity(), true);
    }

    //无法定位
    private void onLocateError(Throwable error) {
        handleError(error, R.string.locate_error, view);
    }

    //已记录的地址
    private void saveLocatedAddress(AddressEntity address) {
        // Type 1 goes to the home slot and every other type value to the company slot.
        if (address.getType() == 1) {
            view.showHomeAddress(AddressVO.createFrom(address));
        } else {
            view.showCompanyAddress(AddressVO.createFrom(address));
        }
    }

    /**
     * Reached on any load error, not only on empty history, so both slots are cleared whenever the
     * history cannot be read.
     */
    private void clearLocation(Throwable error) {
        view.showHomeAddress(null);
        view.showCompanyAddress(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void saveAddressForType(AddressType type, AddressVO address) {
        // Each case decides which local store changes and what the view and EventBus receive;
        // types not listed fall to default and do nothing.
        switch (type) {
            case HOME:
                // The view gets the address only after the asynchronous save succeeds, while
                // saveAddressAt below runs at once without waiting for that result.
                localRepository.addAddress(address.toEntity())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(home -> onHomeSaved(address, home), this::onHomeSaveError);
                localRepository.saveAddressAt(address.toEntity(), 1);
                break;
            case COMPANY:
                localRepository.addCompanyAddress(address.toEntity())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(home -> onCompanySaved(address, home), this::onCompanySaveError);
                localRepository.saveAddressAt(address.toEntity(), 2);
                break;
            // Origin and destination picks call returnSelectedAddress with null instead of the
            // address and post UiEvent codes, 14 and 15 for origin and 16 for destination.
            case ORIGIN:
                localRepository.saveLocalAddress(address.toEntity());
                localRepository.saveAddressAt(address.toEntity(), 3);
                view.returnSelectedAddress(null);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UiEvent(14));
                org.greenrobot.eventbus.EventBus.getDefault().post(new UiEvent(15));
                break;
            case DESTINATION:
                localRepository.removeLocalAddress(address.toEntity());
                localRepository.saveAddressAt(address.toEntity(), 4);
                view.returnSelectedAddress(null);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UiEvent(16));
                break;
            // The NO_COMMON variants only update the local origin or destination record, with no
            // saveAddressAt call and no event.
            case ORIGIN_NO_COMMON:
                localRepository.saveLocalAddress(address.toEntity());
                view.returnSelectedAddress(null);
                break;
            case DEST_NO_COMMON:
                localRepository.removeLocalAddress(address.toEntity());
                view.returnSelectedAddress(null);
                break;
            // Code 200 with the address is posted first; the code 100 event carries a CityEntity
            // built from the address's city and adCode together with the context stored by
            // setAirportContext.
            case AIRPORT_CITY_ORIGIN:
                localRepository.saveLocalAddress(address.toEntity());
                org.greenrobot.eventbus.EventBus.getDefault().post(new AddressSelectedEvent(200, address));
                view.returnSelectedAddress(null);
                if (businessEntity != null && airports != null) {
                    CityEntity cityEntity = new CityEntity();
                    cityEntity.setCityName(address.getCity());
                    cityEntity.setAdcode(address.getAdCode());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AddressSelectedEvent(100, businessEntity, cityEntity, airports));
                }
                break;
            // Both airport destination types share this path and post code 300 with the address.
            case AIRPORT_CITY_DEST:
            case AIRPORT_CITY_DEST_PICK:
                localRepository.removeLocalAddress(address.toEntity());
                org.greenrobot.eventbus.EventBus.getDefault().post(new AddressSelectedEvent(300, address));
                view.returnSelectedAddress(null);
                break;
            default:
                break;
        }
    }

    //已保存的地址
    private void onHomeSaved(AddressVO address, AddressEntity result) {
        view.returnSelectedAddress(address);
    }

    //无法保存
    private void onHomeSaveError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    //单位地址已保存
    private void onCompanySaved(AddressVO address, AddressEntity result) {
        view.returnSelectedAddress(address);
    }

    //单位地址无法保存
    private void onCompanySaveError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * queryType is 3 for ORIGIN and for every type outside the four destination types, and 4 for
     * those; for example AIRPORT_CITY_ORIGIN gives 3 and DEST_NO_COMMON gives 4. The city
     * parameter hides the field of the same name.
     */
    @Override
    public void searchAddress(String addressName, String city, AddressType type) {
        //起点时搜索接近的地址
        int queryType = (type == AddressType.ORIGIN ||
            (type != AddressType.DESTINATION && type != AddressType.DEST_NO_COMMON
                && type != AddressType.AIRPORT_CITY_DEST && type != AddressType.AIRPORT_CITY_DEST_PICK)) ?
            3 : 4;
        // Non-empty text runs a single remote search whose results are shown with no deduplication
        // or cap; empty or null text falls back to the suggestion list chosen by queryType.
        if (!TextUtils.isEmpty(addressName)) {
            //用户正在搜索地址
            Observable<List<AddressEntity>> remote = searchRemote(addressName, city);
            // toList gathers every mapped item into one list so showHistory is called once; the
            // loading view appears on subscribe and hides after either success or error.
            subscriptions.add(remote.flatMapIterable(list -> list)
                .map(AddressVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::onSearchStart)
                .doAfterTerminate(this::onSearchFinish)
                .subscribe(this::showSearchResults, this::onSearchError));
            return;
        }
        if (queryType == 3) {
            //接近的地址
            loadOriginAddresses(city);
        } else {
            loadDestinationAddresses(city);
        }
    }

    private void onSearchStart() {
        view.showLoadingView(false);
    }

    private void onSearchFinish() {
        view.hideLoadingView();
    }

    //已显示搜索结果
    private void showSearchResults(List<AddressVO> results) {
        view.showHistory(results);
    }

    //无法搜索地址
    private void onSearchError(Throwable error) {
        handleError(error, R.string.search_address_error, view);
    }

    // The stored adCode, if any, takes the place of the given city
    private Observable<List<AddressEntity>> searchRemote(String addressName, String city) {
        String localCity = city;
        if (!TextUtils.isEmpty(this.adCode)) {
            localCity = this.adCode;
        }
        return remoteRepository.searchAddress(addressName, localCity);
    }

    /**
     * Same adCode rule as searchRemote, but queries by city alone with no address text; reached
     * when the recent address lies in another city or the local keyword list is empty.
     */
    private Observable<List<AddressEntity>> searchByKeyword(String city) {
        String localCity = city;
        if (!TextUtils.isEmpty(this.adCode)) {
            localCity = this.adCode;
        }
        return remoteRepository.searchAddress(localCity);
    }

    @Override
    public void setDefaultCity(String city, String adCode) {
        this.city = city;
        this.adCode = adCode;
    }

    @Override
    public void clearSearch() {
        localRepository.clearCache();
    }

    /**
     * Only passes the address to removeLocalAddress; the view is not notified.
     */
    @Override
    public void saveSelectedAddress(AddressVO address) {
        localRepository.removeLocalAddress(address.toEntity());
    }

    @Override
    public void loadOriginAddresses(String city) {
        // Saved type-3 searches come before the nearby results; concatDelayError still runs the
        // second source if the first fails, but the error then reaches onNearbyError and the
        // collected list is not shown.
        subscriptions.add(Observable.concatDelayError(localRepository.searchAddresses(city, 3),
                localRepository.getRecentAddress().compose(RxSchedulers.applySchedulers())
                        .flatMap(address -> resolveNearbyAddress(city, address)))
                .flatMapIterable(list -> list)
                .map(AddressVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::onNearbySearchStart)
                .doAfterTerminate(this::onNearbySearchFinish)
                .subscribe(this::onNearbyResult, this::onNearbyError));
    }

    //搜索地址
    private Observable<List<AddressEntity>> resolveNearbyAddress(String city, AddressEntity address) {
        // Nearby results by coordinates are used only when the recent address's city equals the
        // requested city by exact string match; otherwise the search falls back to the city
        // itself.
        if (address.getCity().equals(city)) {
            return remoteRepository.searchNearbyAddresses(address.getLatlng());
        } else {
            return searchByKeyword(city);
        }
    }

    private void onNearbySearchStart() {
        view.showLoadingView(false);
    }

    private void onNearbySearchFinish() {
        view.hideLoadingView();
    }

    //附近地址
    private void onNearbyResult(List<AddressVO> addresses) {
        removeDuplicateTitles(addresses);
        // Deduplication runs before the cap, so up to 20 distinct titles are kept; with 25 entries
        // left after deduplication, entries 0 to 19 are shown, and subList returns a view of the
        // same list.
        if (addresses.size() > 20) {
            addresses = addresses.subList(0, 20);
        }
        view.showHistory(addresses);
    }

    //无法搜索地址
    private void onNearbyError(Throwable error) {
        handleError(error, R.string.search_address_error, view);
    }

    @Override
    public void loadDestinationAddresses(String city) {
        // Three sources in fixed order: address history, saved type-4 searches, then keyword
        // results, which resolveByName replaces with a remote city search when the local list is
        // empty.
        subscriptions.add(Observable.concatDelayError(localRepository.searchAddressHistory(city),
                localRepository.searchAddresses(city, 4),
                localRepository.searchAddressesByKeyword(city).flatMap(list -> resolveByName(city, list)))
                .flatMapIterable(list -> list)
                .map(AddressVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::onNameSearchStart)
                .doAfterTerminate(this::onNameSearchFinish)
                .subscribe(this::onNameResult, this::onNameError));
    }

    //通过名称搜索地址
    private Observable<List<AddressEntity>> resolveByName(String city, List<AddressEntity> list) {
        // A null or empty list triggers the remote city search; any non-empty list passes through
        // unchanged.
        if (list == null || list.size() == 0) {
            return searchByKeyword(city);
        }
        return Observable.just(list);
    }

    private void onNameSearchStart() {
        view.showLoadingView(false);
    }

    private void onNameSearchFinish() {
        view.hideLoadingView();
    }

    //通过名称搜索地址
    private void onNameResult(List<AddressVO> addresses) {
        // Same deduplicate-then-cap-at-20 rule as onNearbyResult.
        removeDuplicateTitles(addresses);
        if (addresses.size() > 20) {
            addresses = addresses.subList(0, 20);
        }
        view.showHistory(addresses);
    }

    //无法搜索地址
    private void onNameError(Throwable error) {
        handleError(error, R.string.search_address_error, view);
    }

    //从搜索结果移除相同地址
    private List<AddressVO> removeDuplicateTitles(List<AddressVO> addresses) {
        // For each entry i, later entries are scanned from the end so a removal does not shift
        // indices still to be visited; with titles A, B, A, A, i = 0 removes j = 3 and then j = 2,
        // leaving A, B. Entries with an empty title are never removed.
        for (int i = 0; i < addresses.size() - 1; i++) {
            for (int j = addresses.size() - 1; j > i; j--) {
                if (!TextUtils.isEmpty(addresses.get(j).getTitle()) &&
                        addresses.get(j).getTitle().equals(addresses.get(i).getTitle())) {
                    addresses.remove(j);
                }
            }
        }
        // Callers ignore the returned list and rely on the change made in place.
        return addresses;
    }

    public void setAirportContext(BusinessEntity businessEntity, ArrayList<AirportEntity> airports) {
        this.businessEntity = businessEntity;
        this.airports = airports;
    }
}
