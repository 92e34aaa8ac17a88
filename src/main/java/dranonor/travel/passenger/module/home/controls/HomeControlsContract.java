/*
 * Defines the two halves of the home controls screen in an MVP split: the view contract lists what
 * the presenter may ask the screen to show (business list, ads, selected business, upgrade dialog,
 * page state, badges, offline mode, tip, login), and the presenter contract lists the loads and
 * actions the screen can trigger. The presenter in this document drives the view only through
 * these calls, and the view's generic parameter ties it to this presenter type.
 */
package dranonor.travel.passenger.module.home.controls;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.HomeAdEntity;
import dranonor.travel.passenger.data.entity.UpgradeEntity;
import dranonor.travel.passenger.module.home.HomeState;

public interface HomeControlsContract {
    interface ViewContract extends MvpContract.BaseView<PresenterContract>{
        void hideLoading();

        void showHomeAds(ArrayList<HomeAdEntity> entity);

        void showBusinessList(List<BusinessEntity> businessEntityList);

        void showSelectedBusiness(BusinessEntity business);

        void showUpgradeDialog(UpgradeEntity entity);

        void switchPage(HomeState state);

        void setSysMsgBadge(boolean isShow );

        void setBadges(boolean unreadSysMsg, boolean unreadCoupon);

        void clearView();

        void setOfflineMode(boolean isOfflineMode);

        void setTipVisible(boolean visible);

        void goToLogin();
    }

    interface PresenterContract extends MvpContract.MvpPresenter{
        void loadHomeData();

        void registerEventBus();

        void unregisterEventBus();

        void loadHomeAds();

        void loadUpgradeInfo();

        void loadBusinessDetail(String entBusiUuid);

        void uploadDeviceInfo();

        void selectBusiness(BusinessEntity entity);

        void checkLogin();

        boolean isReadyToOrder();

        void locateAndRefresh();
    }
}
