/*
 * Stand-in for the wireless messaging API (JSR-120), which no registry serves.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

	public void setPayloadText(String data);

	public String getPayloadText();
}
