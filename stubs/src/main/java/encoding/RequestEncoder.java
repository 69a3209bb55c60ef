// Stands in for the DataTransport CCT backend's request encoder type (the Firebase encoders'
// DataEncoder as the backend holds it), for the sending step in app/dispatch/DispatchAdapter.java.
package encoding;

/** Writes a request body; JsonEncoder writes it as JSON. */
public interface RequestEncoder {
}
