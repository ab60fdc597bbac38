package events;

import encoding.NumberedEnum;

/**
 * Records when events were dropped and why.
 */
public final class DropInfo {

  private static final DropInfo DEFAULT = builder().build();

  private final long timestamp;
  private final DropReason reason;

  /**
   * The reasons why events can be dropped.
   */
  public enum DropReason implements NumberedEnum {

    /** An unknown drop reason. */
    REASON_UNKNOWN(0),

    /**
     * Numbers are set explicitly rather than taken from ordinal(), so reordering these constants
     * does not change what getNumber() returns.
     */
    MESSAGE_TOO_OLD(1),

    CACHE_FULL(2),

    PAYLOAD_TOO_BIG(3),

    MAX_RETRIES_REACHED(4),

    INVALID_PAYLOD(5),

    SERVER_ERROR(6);

    private final int number;

    DropReason(int number) {
      this.number = number;
    }

    /** The value of the enum. */
    @Override
    public int getNumber() {
      return number;
    }
  }

  /**
   * Package-private, so instances outside this package come only from the builder.
   */
  DropInfo(long timestamp, DropReason reason) {
    this.timestamp = timestamp;
    this.reason = reason;
  }

  public static Builder builder() {
    return new Builder();
  }

  public long timestamp() {
    return timestamp;
  }

  /** The reason why the event was dropped. */
  public DropReason reason() {
    return reason;
  }

  /**
   * Builder for {@link DropInfo}. It is initialized with default values.
   */
  public static final class Builder {

    /**
     * Defaults: timestamp 0 and REASON_UNKNOWN, so build() with no setters gives a usable
     * instance.
     */
    private long timestamp = 0L;
    private DropReason reason = DropReason.REASON_UNKNOWN;

    Builder() {}

    public DropInfo build() {
      return new DropInfo(timestamp, reason);
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * No null check here, so a null reason is passed through unchanged to build().
     */
    public Builder setReason(DropReason reason) {
      this.reason = reason;
      return this;
    }
  }

}
