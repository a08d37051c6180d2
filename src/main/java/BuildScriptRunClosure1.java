import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.internal.classpath.InstrumentableClosure;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.classpath.InstrumentedClosuresHelper;
import org.gradle.internal.classpath.InstrumentedGroovyMetaClassHelper;
import org.gradle.internal.scripts.ScriptOrigin;

public final class BuildScriptRunClosure1 extends Closure implements GeneratedClosure, ScriptOrigin, InstrumentableClosure {

	private static final String originalClassName = "_BuildScript_$_run_closure1";

	private static final String signature = "19ef198c336deda647fe3eacc190f079";

	private static ClassInfo $staticClassInfo;

	public static transient boolean __$stMC;

	private static SoftReference $callSiteArray;

	private boolean effectivelyInstrumented;

	public String getOriginalClassName() {
		return originalClassName;
	}

	public String getContentHash() {
		return signature;
	}

	public BuildScriptRunClosure1(Object _outerInstance, Object _thisObject) {
		super(_outerInstance, _thisObject);
		$getCallSiteArray();
	}

	public Object doCall$original(Object it) throws Throwable {
		CallSite[] sites = $getCallSiteArray();
		sites[0].callCurrent(this, new BuildScriptRunClosure1Closure3(this, this.getThisObject()));
		return sites[1].callCurrent(this, new BuildScriptRunClosure1Closure4(this, this.getThisObject()));
	}

	public Object doCall(Object it) throws Throwable {
		InstrumentedClosuresHelper.enterInstrumentedClosure(this);

		try {
			return doCall$original(it);
		} finally {
			InstrumentedClosuresHelper.leaveInstrumentedClosure(this);
		}
	}

	@Generated
	public Object doCall$original() throws Throwable {
		$getCallSiteArray();
		return doCall(null);
	}

	public Object doCall() throws Throwable {
		InstrumentedClosuresHelper.enterInstrumentedClosure(this);

		try {
			return doCall$original();
		} finally {
			InstrumentedClosuresHelper.leaveInstrumentedClosure(this);
		}
	}

	protected MetaClass $getStaticMetaClass() {
		if (this.getClass() != BuildScriptRunClosure1.class) {
			return ScriptBytecodeAdapter.initMetaClass(this);
		} else {
			ClassInfo info = $staticClassInfo;
			if (info == null) {
				info = $staticClassInfo = ClassInfo.getClassInfo(this.getClass());
			}

			return info.getMetaClass();
		}
	}

	private static void $createCallSiteArray_1(String[] names) {
		names[0] = "dependencies";
		names[1] = "repositories";
	}

	private static CallSiteArray $createCallSiteArray() {
		String[] names = new String[2];
		$createCallSiteArray_1(names);
		return new CallSiteArray(BuildScriptRunClosure1.class, names);
	}

	// Call sites are held softly and rebuilt, instrumented, once collected.
	private static CallSite[] $getCallSiteArray() {
		CallSiteArray array;
		if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
			array = $instrumentedCallSiteArray();
			$callSiteArray = new SoftReference<>(array);
		}

		return array.array;
	}

	private static CallSiteArray $instrumentedCallSiteArray() {
		CallSiteArray array = $createCallSiteArray();
		Instrumented.groovyCallSites(array);
		return array;
	}

	@Override
	public void setDelegate(Object delegate) {
		InstrumentedGroovyMetaClassHelper.addInvocationHooksInClosureDispatchObject(delegate, this.effectivelyInstrumented);
		super.setDelegate(delegate);
	}

	public void makeEffectivelyInstrumented() {
		this.effectivelyInstrumented = true;
		InstrumentedGroovyMetaClassHelper.addInvocationHooksToEffectivelyInstrumentClosure(this);
	}
}
