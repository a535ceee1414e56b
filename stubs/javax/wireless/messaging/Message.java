/*
 * Stand-in for the wireless messaging API (JSR-120), which no registry serves; see
 * org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

public interface Message {
}
