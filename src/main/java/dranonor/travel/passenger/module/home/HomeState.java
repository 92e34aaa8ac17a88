/*
 * Three home screen states; MainActivity compares HomeUIManager.getState() against these values.
 */
package dranonor.travel.passenger.module.home;

/**
 * 首页状态
 */
public enum HomeState {
    HOME,
    CONFIRM,
    WAITING
}
