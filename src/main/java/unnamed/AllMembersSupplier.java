package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.ReflectProperties;

/**
 * Lazy supplier that joins two member collections into one list, with the first collection's
 * elements coming first.
 */
public final class AllMembersSupplier extends Lambda implements Function0 {
  public final int kind;
  public final Object owner;

  public AllMembersSupplier(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final Object invoke() {
    switch (this.kind) {
      case 0: {
        // Kind 0 returns all members: the non-static ones followed by the static ones, each taken
        // from its own soft lazy value.
        ReflectProperties.LazySoftVal nonStaticMembers = ((KClassImpl.Data) this.owner).allNonStaticMembers$delegate;
        KProperty nonStaticProperty = KClassImpl.Data.$$delegatedProperties[14];
        Collection functions = (Collection) nonStaticMembers.invoke();
        ReflectProperties.LazySoftVal staticMembers = ((KClassImpl.Data) this.owner).allStaticMembers$delegate;
        KProperty staticProperty = KClassImpl.Data.$$delegatedProperties[15];
        return CollectionsKt.plus(functions, (Iterable) (Collection) staticMembers.invoke());
      }
      // Kind 1 gives all non-static members, kind 2 all static members, kind 3 all declared
      // members; each is declared plus inherited or non-static plus static.
      case 1: {
        return CollectionsKt.plus(((KClassImpl.Data) this.owner).getDeclaredNonStaticMembers(), (Iterable) KClassImpl.Data.access$getInheritedNonStaticMembers$p((KClassImpl.Data) this.owner));
      }
      case 2: {
        return CollectionsKt.plus(KClassImpl.Data.access$getDeclaredStaticMembers$p((KClassImpl.Data) this.owner), (Iterable) KClassImpl.Data.access$getInheritedStaticMembers$p((KClassImpl.Data) this.owner));
      }
      case 3: {
        return CollectionsKt.plus(((KClassImpl.Data) this.owner).getDeclaredNonStaticMembers(), (Iterable) KClassImpl.Data.access$getDeclaredStaticMembers$p((KClassImpl.Data) this.owner));
      }
      default: throw null;
    }
  }
}
