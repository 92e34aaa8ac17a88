/*
 * Wraps one list of EmergencyContractsEntity; the list is null until set, and the getter returns
 * the stored list itself, so edits to it change this entity.
 */
package dranonor.travel.passenger.data.entity;

import java.util.List;

/**
 * The passenger's emergency contacts.
 */
public class PassUrgentListEntity {

    private List<EmergencyContractsEntity> passUrgentList;

    public List<EmergencyContractsEntity> getPassUrgentList() {
        return passUrgentList;
    }

    public void setPassUrgentList(List<EmergencyContractsEntity> passUrgentList) {
        this.passUrgentList = passUrgentList;
    }
}
