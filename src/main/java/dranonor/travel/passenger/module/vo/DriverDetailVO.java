/*
 * A driver's profile for display. It pairs a DriverVO built from the entity's user info with a
 * list of TagVO evaluation counts. createFrom converts each evaluation entry in index order, so
 * the list keeps the entity's order and size.
 */
package dranonor.travel.passenger.module.vo;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.data.entity.DriverDetailEntity;

public class DriverDetailVO {

    private DriverVO userInfo;
    private List<TagVO> evaluateCount;

    public static DriverDetailVO createFrom(DriverDetailEntity entity)
    {
        DriverDetailVO driverDetailVO=new DriverDetailVO();
        driverDetailVO.setUserInfo(DriverVO.createFrom(entity.getUserInfo()));
        // A new list is set before the loop so the getter below returns it for appending.
        driverDetailVO.setEvaluateCount(new ArrayList<TagVO>());
        for (int i=0;i<entity.getEvaluateCount().size();i++)
        {
            TagVO tagVO=TagVO.createFrom(entity.getEvaluateCount().get(i));
            driverDetailVO.getEvaluateCount().add(tagVO);
        }
        return driverDetailVO;
    }

    public DriverVO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DriverVO userInfo) {
        this.userInfo = userInfo;
    }

    public List<TagVO> getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(List<TagVO> evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

}
