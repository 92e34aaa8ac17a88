package dranonor.travel.passenger.data.entity;

import java.util.List;

/**
 * The passenger's kinship links: the accounts the passenger pays for and those that pay for the
 * passenger.
 */
public class KinshipListEntity {

    public List<KinshipEntity> listPayFor;
    public List<KinshipEntity> listPayForMe;
}
