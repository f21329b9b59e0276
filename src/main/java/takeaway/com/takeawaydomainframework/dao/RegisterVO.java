package takeaway.com.takeawaydomainframework.dao;

/**
 * Only held by MintRoomApplication; no member is read or written anywhere.
 */
public class RegisterVO {
}
