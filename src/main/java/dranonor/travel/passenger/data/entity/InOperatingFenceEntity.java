/*
 * Wraps one boolean flag that is false until set, exposed as the bean property inOperatingFence
 * through isInOperatingFence and setInOperatingFence.
 */
package dranonor.travel.passenger.data.entity;

public class InOperatingFenceEntity {

    private boolean isInOperatingFence;

    public boolean isInOperatingFence() {
        return isInOperatingFence;
    }

    public void setInOperatingFence(boolean inOperatingFence) {
        isInOperatingFence = inOperatingFence;
    }
}
