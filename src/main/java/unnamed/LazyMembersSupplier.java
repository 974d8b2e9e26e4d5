package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

/**
 * Lazy supplier for KClass member lists: kinds 0 and 1 give declared members, 2 and 3 inherited
 * ones.
 */
public final class LazyMembersSupplier extends Lambda implements Function0 {
  public final int kind;
  public final Object owner;

  public LazyMembersSupplier(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final Object invoke() {
    switch (this.kind) {
      case 0: {
        // Even kinds read the member scope (non-static), odd kinds the static scope.
        KClassImpl kClass = ((KClassImpl.Data) this.owner).this$0;
        return kClass.getMembers(kClass.getMemberScope$kotlin_reflection(), KDeclarationContainerImpl.MemberBelonginess.DECLARED);
      }
      case 1: {
        KClassImpl kClass = ((KClassImpl.Data) this.owner).this$0;
        return kClass.getMembers(kClass.getStaticScope$kotlin_reflection(), KDeclarationContainerImpl.MemberBelonginess.DECLARED);
      }
      case 2: {
        KClassImpl kClass = ((KClassImpl.Data) this.owner).this$0;
        return kClass.getMembers(kClass.getMemberScope$kotlin_reflection(), KDeclarationContainerImpl.MemberBelonginess.INHERITED);
      }
      case 3: {
        KClassImpl kClass = ((KClassImpl.Data) this.owner).this$0;
        return kClass.getMembers(kClass.getStaticScope$kotlin_reflection(), KDeclarationContainerImpl.MemberBelonginess.INHERITED);
      }
      // Any kind outside 0..3 throws.
      default: throw null;
    }
  }
}
