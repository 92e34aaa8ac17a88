/*
 * Pairs the cost detail view, which renders a CostVO, with a presenter that loads costs by
 * business, order and coupon UUIDs.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.CostVO;

public interface CostDetailContract {
    interface CostDetailView extends MvpContract.BaseView<CostDetailPresenterContract> {

        void showCost(CostVO costVO);

    }

    interface CostDetailPresenterContract extends MvpContract.MvpPresenter {

        void loadCost(String busi_uuid,String orderUuid,String couponUuid);

    }
}
