package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * Lazy class name supplier: kind 0 gives the fully qualified name, kind 1 the simple name.
 */
public final class ClassNameSupplier extends Lambda implements Function0 {
  public final int kind;

  public final Object owner;

  public ClassNameSupplier(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final Object invoke() {
    switch (this.kind) {
      case 0: {
        // Anonymous classes have no name, so both kinds return null for them.
        if (((KClassImpl.Data) this.owner).this$0.jClass.isAnonymousClass()) return null;
        ClassId classId = KClassImpl.access$getClassId$p(((KClassImpl.Data) this.owner).this$0);
        // Local classes have no qualified name either, so kind 0 returns null there.
        if (classId.local) return null;
        return classId.asSingleFqName().asString();
      }
      case 1: {
        if (((KClassImpl.Data) this.owner).this$0.jClass.isAnonymousClass()) return null;
        ClassId classId = KClassImpl.access$getClassId$p(((KClassImpl.Data) this.owner).this$0);
        // For local classes kind 1 derives the name from the Java class instead of the class id.
        if (classId.local) {
          KClassImpl.Data data = (KClassImpl.Data) this.owner;
          return KClassImpl.Data.access$calculateLocalClassName(data, data.this$0.jClass);
        }

        String shortName = classId.getShortClassName().asString();
        Intrinsics.checkExpressionValueIsNotNull(shortName, "classId.shortClassName.asString()");
        return shortName;
      }
      default: throw null;
    }
  }
}
