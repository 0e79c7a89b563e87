package com.dradenor.compiler;

import doraemon.strings.FragmentUtils;

import com.anythink.core.common.f.e_2;
import com.google.auto.service.AutoService;
import com.dradenor.annotation.IPluginFinder;
import com.dradenor.annotation.NativePlugin;
import com.dradenor.annotation.PluginAction;
import com.dradenor.annotation.PluginActionContainer;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

import app.hybrid.StringFormatter;

import util.PathBuilder;

import sb.b_2;
import sb.d_2;
import sb.f_2;
import sb.h_2;
import sb.j_2;
import sb.k_2;
import sb.m_2;
import sb.p_2;
import sb.r_2;

import w.h0_2;

@AutoService(Processor.class)
public class PluginProcessor extends AbstractProcessor {

	private Messager messager;
	private String finderSuffix = "";

	@Override
	public Set<String> getSupportedAnnotationTypes() {
		final Set<String> types = new HashSet<String>();
		types.add(NativePlugin.class.getCanonicalName());
		return types;
	}

	@Override
	public synchronized void init(ProcessingEnvironment processingEnv) {
		super.init(processingEnv);
        // A missing option gives null, which turns off the suffix step at the class name.
        finderSuffix = processingEnv.getOptions().get("finderSuffix");
        messager = processingEnv.getMessager();
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		// Holds keys of the form module_action mapped to the class that declares the action.
		final Map<String, String> actionCaches = new HashMap<String, String>();
		processActionAnno(actionCaches, roundEnv);

		// No file is written for a round without collected actions, so the same class is not
		// generated twice across rounds.
		if (!actionCaches.isEmpty()) {

			StringBuilder statements = new StringBuilder();

			Iterator<String> actionKeys = actionCaches.keySet().iterator();

			String key;
			while (actionKeys.hasNext()) {
				key = actionKeys.next();
				d_2 c = d_2.c("actionCaches.put($S,$S);\n", key,
						actionCaches.get(key));
				statements.append(c.toString());
			}

			j_2 b = k_2.d("findPlugin");
			b.l(Modifier.PUBLIC);
			b.p();
			b.m();
			b.n("return actionCaches.get(actionName)");

			k_2 methodSpec = b.o();

			h0_2 fieldBuilder = f_2.a(m_2.k(
					b_2.j(HashMap.class), b_2.j(String.class),
					b_2.j(String.class)), "actionCaches");
			fieldBuilder.a(Modifier.PRIVATE, Modifier.STATIC, Modifier.FINAL);
			fieldBuilder.h(HashMap.class);
			f_2 konst = fieldBuilder.b();

			String className = PluginActionContainer.getFinderImplFileName();
			if (finderSuffix != null) {
				// Appends the optional suffix to the default finder name.
				className = PathBuilder.newBuilder(className).append(finderSuffix).toString();
			}
			p_2 klassBuilder = r_2.a(className);
			klassBuilder.d(Modifier.PUBLIC, Modifier.FINAL);
			klassBuilder.a(konst);
			klassBuilder.b(d_2.c(statements.toString()));
			klassBuilder.e(IPluginFinder.class);
			klassBuilder.c(methodSpec);
			r_2 klass = klassBuilder.f();

			h_2 jf = h_2.a(PluginActionContainer.getFinderImplPkg(),
					klass).a();
			try {
				// An IOException is only printed, and the build carries on without the finder.
				jf.d(processingEnv.getFiler());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returning false leaves NativePlugin available to other processors.
		return false;
	}

	private void processActionAnno(Map<String, String> actionCaches, RoundEnvironment roundEnv) {
		Set<? extends Element> elesWithAnno = roundEnv
				.getElementsAnnotatedWith(NativePlugin.class);
		if (elesWithAnno != null) {
			for (Element e : elesWithAnno) {
				if (e.getKind() == ElementKind.CLASS) {

					if (e instanceof TypeElement) {
						String clsName = ((TypeElement) e).getQualifiedName().toString();
						NativePlugin pluginAction = e
								.getAnnotation(NativePlugin.class);
						String module = pluginAction.name();
                        // An empty module name raises a compile error. The return also stops the
                        // scan of every remaining class, but entries already collected are still
                        // generated.
                        if ("".equals(module)) {
                            messager.printMessage(Diagnostic.Kind.ERROR, StringFormatter.concat("PluginProcessor:NativePlugin name attribute must be not null;", clsName));
                            return;
                        }
                        // The "core" module name is reserved for the one CorePlugin class. Any
                        // other class using it fails the build.
                        if ("core".equals(module) && !"com.syronix.hybrid.plugin.impl.CorePlugin".equals(clsName)) {
                            messager.printMessage(Diagnostic.Kind.ERROR, StringFormatter.concat("PluginProcessor: customPlugin shouldn't use \"core\" as moduleName; CorePlugin shouldn't extends; class:", clsName));
                            return;
                        }
						List<? extends Element> elsInCls = e.getEnclosedElements();
						for (Element elInCls : elsInCls) {
							if (elInCls instanceof ExecutableElement) {
								PluginAction pa = elInCls.getAnnotation(PluginAction.class);
								if (pa != null) {
                                    // An empty action name is an error. The break skips only the
                                    // remaining methods of this class, and earlier actions from it
                                    // stay in the map.
                                    if ("".equals(pa.name())) {
                                        messager.printMessage(Diagnostic.Kind.ERROR,
                                                FragmentUtils.buildStringBuilder("PluginProcessor:PluginAction name attribute must be not null;", clsName, ":").
                                                        append(elInCls.getSimpleName().toString()).toString());
                                        break;
                                    }
									String actionName = pa.name();
									// The key joins module and action with an underscore. For
									// example, module "core" and action "log" give "core_log". A
									// repeated key replaces the earlier class.
									actionCaches.put(module + "_" + actionName, clsName);
									// Logged as an OTHER diagnostic, so each registered entry
									// appears in the build output without failing it.
									messager.printMessage(Diagnostic.Kind.OTHER, e_2.s("PluginProcessor: add map entity: ", module, "_", actionName, " :").append(clsName).toString());
								}
							}
						}
					}
				}
			}
		}
	}
}
