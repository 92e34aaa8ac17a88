package dranonor.travel.passenger.module.address.selectaddress;

import java.util.List;

import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.AddressVO;

public interface SelectAddressContract {

    interface View2 extends MvpContract.BaseView<Presenter> {
        /**
         * 显示当前城市
         *
         * @param address  城市
         */
        void showAddress(String address, boolean fromUser);

        /**
         * 显示历史记录
         */
        void showHistory(List<AddressVO> list);

        /**
         * 显示没有历史点
         */
        void showEmptyHistory();

        /**
         * 显示家的地址
         */
        void showHomeAddress(AddressVO vo);

        /**
         * 和公司的地址
         */
        void showCompanyAddress(AddressVO vo);

        /**
         * 获取当前地址类型
         */
        AddressType getAddressType();

        /**
         * Called with the chosen address. The fragment implementation always finishes the host
         * activity.
         */
        void returnSelectedAddress(AddressVO vo);

        /**
         * Called when saving an address fails; the fragment shows a toast.
         */
        void showSetAddressError();

    }

    interface Presenter extends MvpContract.MvpPresenter {
        /**
         * adcode goes with the city name. Either one may be null, exactly as it came from the
         * fragment arguments.
         */
        void setDefaultCity(String defaultCity,String adcode);

        /**
         * Shows the current city (the default one, else the recently located one) and, for a
         * logged-in account, the saved home and company addresses.
         */
        void loadInitialData();

        void loadOriginAddresses(String city);
        void loadDestinationAddresses(String city);

        /**
         * keyword may be null; the fragment passes null for the initial search of types without
         * common addresses.
         */
        void searchAddress(String keyword, String city, AddressType addressType);

        void clearSearch();

        void saveSelectedAddress(AddressVO vo);

        /**
         * addressType is the type of the screen making the call, not a type carried by the address
         * itself.
         */
        void saveAddressForType(AddressType addressType, AddressVO address);

    }
}
