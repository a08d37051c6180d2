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

public final class BuildScriptRunClosure2 extends Closure implements GeneratedClosure, ScriptOrigin, InstrumentableClosure {

	private static final String originalClassName = "_BuildScript_$_run_closure2";

	private static final String signature = "c399f47634299c76213b602c572b4892";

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

	public BuildScriptRunClosure2(Object _outerInstance, Object _thisObject) {
		super(_outerInstance, _thisObject);
		$getCallSiteArray();
	}

	public Object doCall$original(Object it) throws Throwable {
		CallSite[] sites = $getCallSiteArray();
		sites[0].call(sites[1].callCurrent(this, sites[2].callGetProperty(sites[3].callGetProperty(sites[4].callGroovyObjectGetProperty(this)))), false);
		sites[5].call(sites[6].callCurrent(this, sites[7].callGetProperty(sites[8].callGetProperty(sites[9].callGroovyObjectGetProperty(this)))), false);
		return sites[10].call(sites[11].callCurrent(this, "org.jetbrains.kotlin.kapt", 16), "2.0.10");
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
		if (this.getClass() != BuildScriptRunClosure2.class) {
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
		names[0] = "apply";
		names[1] = "alias";
		names[2] = "androidApplication";
		names[3] = "plugins";
		names[4] = "libs";
		names[5] = "apply";
		names[6] = "alias";
		names[7] = "jetbrainsKotlinAndroid";
		names[8] = "plugins";
		names[9] = "libs";
		names[10] = "version";
		names[11] = "id";
	}

	private static CallSiteArray $createCallSiteArray() {
		String[] names = new String[12];
		$createCallSiteArray_1(names);
		return new CallSiteArray(BuildScriptRunClosure2.class, names);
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
