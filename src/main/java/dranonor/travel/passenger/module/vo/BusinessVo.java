/*
 * Builds the list of booking entries for the standard ride flow from a BusinessEntity. It starts
 * with an optional booking-time entry and an optional car-type entry, then adds the same
 * flag-driven entries as the airport version, each with its own icon. Every entry pairs a drawable
 * id, a display name and a BookingOption, and the list keeps the order in which checks run.
 */
package dranonor.travel.passenger.module.vo;

import java.util.ArrayList;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.module.home.BookingOption;

public class BusinessVo {

    /**
     * Entry order is book time, car type, dispatch fee, change passenger, extra service, remark;
     * each is added only when its condition holds.
     */
    public static ArrayList<BusinessVo> createFromList(BusinessEntity entity, boolean addBookTime)
    {
        ArrayList<BusinessVo> vos = new ArrayList<>();


        // The booking-time entry needs both a typeTime other than 2 and addBookTime set to true.
        // Its name holds the current epoch milliseconds as text, for example "1700000000000", not
        // a label.
        if (entity.getTypeTime() != 2) {
            if (addBookTime) {
                BusinessVo vo = new BusinessVo();
                vo.setImage(R.drawable.hujiao_icon_sjian);
                vo.setName(System.currentTimeMillis() + "");
                vo.setType(BookingOption.BOOK_TIME);
                vos.add(vo);
            }
        }

        // With two or more vehicle levels the entry is added and named after the first one, entry
        // 0. With exactly one level, or none, the entry is left out.
        if (entity.getVehLvs().size() > 1) { // 等于1时表示没有车型选择
            BusinessVo vo = new BusinessVo();
            vo.setImage(R.drawable.kuaiche);
            vo.setName(entity.getVehLvs().get(0).getName());
            vo.setType(BookingOption.CAR_TYPE);
            vos.add(vo);
        }

        // These flags must equal exactly 1 to add their entry.
        if (entity.getTypeTip() == 1) {
            BusinessVo vo = new BusinessVo();
            vo.setImage(R.drawable.hujiao_icon_tiaodufei);
            vo.setName("调度费");
            vo.setType(BookingOption.SCHEDULER_FARE);
            vos.add(vo);
        }

        if (entity.getTypePassChange() == 1) {
            BusinessVo vo = new BusinessVo();
            vo.setImage(R.drawable.hujiao_icon_huanchengcheren);
            vo.setName("换乘车人");
            vo.setType(BookingOption.CHANGE_PASSENGER);
            vos.add(vo);
        }

        if (entity.getTypeService() == 1) {
            BusinessVo vo = new BusinessVo();
            vo.setImage(R.drawable.hujiao_icon_fujiafuwu);
            vo.setName("附加服务");
            vo.setType(BookingOption.EXTRA_SERVICE);
            vos.add(vo);
        }

        if (entity.getTypeRemark() == 1) {
            BusinessVo vo = new BusinessVo();
            vo.setImage(R.drawable.hujiao_icon_shaohua);
            vo.setName("留言");
            vo.setType(BookingOption.REMARK);
            vos.add(vo);
        }
        return vos;
    }

    private Integer image;
    private String name;
    private BookingOption type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BookingOption getType() {
        return type;
    }

    public void setType(BookingOption type) {
        this.type = type;
    }

    public Integer getImage() {
        return image;
    }

    public void setImage(Integer image) {
        this.image = image;
    }
}
