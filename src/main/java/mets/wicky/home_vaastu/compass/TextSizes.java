/*
 * Fixed base text sizes that the fragments multiply by screen density before use.
 */
package mets.wicky.home_vaastu.compass;

public class TextSizes {
    public int getButtonTextSize() {
        return 20;
    }

    public int getHeadingTextSize() {
        return 12;
    }

    public int getVaastuTextSize() {
        return 12;
    }
}
