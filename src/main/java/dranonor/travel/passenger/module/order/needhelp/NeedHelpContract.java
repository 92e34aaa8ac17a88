/*
 * Pairs the presenter and view roles of the need-help screen. The fragment calls loadComment, and
 * showComment answers either by displaying the existing complaint or by calling loadTags. The
 * loaded tags arrive in showTags, and submit ends in showSubmitted.
 */
package dranonor.travel.passenger.module.order.needhelp;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.CommentEntity;
import dranonor.travel.passenger.module.vo.TagVO;

public interface NeedHelpContract {
    interface Presenter extends MvpContract.MvpPresenter{
        /** 加载标签  */
        void loadTags();

        /** 加载服务评价信息,应该加载投诉信息 */
        void loadComment(String orderInfo);

        /** 提交服务评价  */
        void submit(String orderUuid, String tagName, String remark);
    }
    interface View2 extends MvpContract.BaseView<Presenter>{
        /** 获取投诉标签  */
        void showTags(List<TagVO> data);
        /** 提交服务评价 */
        void showSubmitted(String remark);
        /** 显示投诉中->已处理->未投诉*/
        void showComment(CommentEntity data);
    }
}
