package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

/**
 * Returns the held receiver descriptor unchanged; both kinds do the same.
 */
public final class ReceiverSupplier extends Lambda implements Function0 {
  public final int kind;

  public final Object owner;

  public ReceiverSupplier(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final Object invoke() {
    switch (this.kind) {
      // The cast fails at call time if owner is not a receiver descriptor.
      case 0: return (ReceiverParameterDescriptor) this.owner;
      case 1: return (ReceiverParameterDescriptor) this.owner;
      default: throw null;
    }
  }
}
