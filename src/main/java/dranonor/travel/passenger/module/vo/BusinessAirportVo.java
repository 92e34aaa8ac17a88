/*
 * Builds the list of optional booking entries for the airport flow from a BusinessEntity's feature
 * flags. Each flag equal to exactly 1 adds one entry with an icon, a Chinese label and a
 * BookingOption. Entries are appended in a fixed order: dispatch fee, change passenger, extra
 * service, remark. Any other flag value, such as 0 or 2, leaves that entry out.
 */
package dranonor.travel.passenger.module.vo;

import java.util.ArrayList;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.module.home.BookingOption;

public class BusinessAirportVo {

    /**
     * Returns an empty list when no flag is 1. Unlike BusinessVo, no booking-time or car-type
     * entry is ever produced here.
     */
    public static ArrayList<BusinessAirportVo> createFromList(BusinessEntity entity, boolean addBookTime)
    {
        ArrayList<BusinessAirportVo> vos = new ArrayList<>();



        if (entity.getTypeTip() == 1) {
            BusinessAirportVo vo = new BusinessAirportVo();
            vo.setImage(R.drawable.hujiao_icon_tiaodufei);
            vo.setName("调度费");
            vo.setType(BookingOption.SCHEDULER_FARE);
            vos.add(vo);
        }

        if (entity.getTypePassChange() == 1) {
            BusinessAirportVo vo = new BusinessAirportVo();
            vo.setImage(R.drawable.hujiao_icon_renshu);
            vo.setName("换乘车人");
            vo.setType(BookingOption.CHANGE_PASSENGER);
            vos.add(vo);
        }

        if (entity.getTypeService() == 1) {
            BusinessAirportVo vo = new BusinessAirportVo();
            // The extra-service entry has no icon; image is null, so readers of getImage must
            // handle null.
            vo.setImage(null);
            vo.setName("附加服务");
            vo.setType(BookingOption.EXTRA_SERVICE);
            vos.add(vo);
        }

        if (entity.getTypeRemark() == 1) {
            BusinessAirportVo vo = new BusinessAirportVo();
            vo.setImage(R.drawable.hujiao_icon_shaohua);
            vo.setName("留言");
            vo.setType(BookingOption.REMARK);
            vos.add(vo);
        }
        return vos;
    }

    /**
     * Holds a drawable resource id, or null for the extra-service entry.
     */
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
