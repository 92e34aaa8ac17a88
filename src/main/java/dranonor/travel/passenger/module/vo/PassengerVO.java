package dranonor.travel.passenger.module.vo;

import dranonor.travel.passenger.data.entity.PassengerEntity;

/**
 * A person a trip is ordered for: the passenger or someone of the passenger history. The name is
 * the nickname of the PassengerEntity.
 */
public class PassengerVO {

    private String name;
    private String mobile;

    public static PassengerVO createFrom(PassengerEntity entity) {
        PassengerVO vo = new PassengerVO();
        vo.name = entity.getNickname();
        vo.mobile = entity.getMobile();
        return vo;
    }

    public static PassengerEntity toEntity(PassengerVO vo) {
        PassengerEntity entity = new PassengerEntity();
        entity.setNickname(vo.getName());
        entity.setMobile(vo.getMobile());
        return entity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
