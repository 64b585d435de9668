/*
 * An immutable pair of texts for one step or tip page; both are stored as given, null included.
 */
package lib.common.base.model;

/**
 * One page of the licence steps or tips: its text and an optional sub-text.
 */
public final class StepItem {

    private final String detail;
    private final String subDetail;

    public StepItem(String detail, String subDetail) {
        this.detail = detail;
        this.subDetail = subDetail;
    }

    public String getDetail() {
        return detail;
    }

    public String getSubDetail() {
        return subDetail;
    }
}
