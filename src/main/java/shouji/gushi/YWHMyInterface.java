/*
 * Single-method callback, passed to the ad helper, whose implementation opens the page.
 */
package shouji.gushi;

public interface YWHMyInterface {
    void sayYourName ();
}
