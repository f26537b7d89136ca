#!/usr/bin/env python3
# Unpacks AARs (classes onto the class path, res rewritten for aapt v1), runs aapt, writes library R classes
# trimmed to each AAR's R.txt, and test_config.properties for Robolectric.
# Args: target-dir manifest app-res aar-classpath
import io, os, re, subprocess, sys, zipfile

target, manifest, app_res, cp = sys.argv[1:5]
gen, aars = f'{target}/generated-sources/r', f'{target}/aar'
own = {'androidx.cardview', 'androidx.savedstate.ktx', 'anon.browser.protecc.app'}
res_dirs, libs = [], {}

def fix(path, text):
    if os.path.basename(os.path.dirname(path)).startswith('values'):
        text = re.sub(r'<id (name="[^"]*")\s*(/>|>\s*</id>)', r'<item type="id" \1/>', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
        text = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', text)
        return re.sub(r'<dimen (name="[^"]*")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', text)
    return text.replace('="@id/', '="@+id/')

for aar in filter(None, cp.split(os.pathsep)):
    out = f'{aars}/{os.path.basename(aar)[:-4]}'
    with zipfile.ZipFile(aar) as z:
        if not os.path.isdir(out):
            classes = f"{target}/{'test-classes' if '/androidx/test/' in aar else 'classes'}"
            for n in z.namelist():
                if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar'):
                    zipfile.ZipFile(io.BytesIO(z.read(n))).extractall(classes)
                elif n.startswith('res/') and not n.endswith('/'):
                    data = z.read(n)
                    if n.endswith('.xml'):
                        data = fix(n, data.decode()).encode()
                    os.makedirs(os.path.dirname(f'{out}/{n}'), exist_ok=True)
                    open(f'{out}/{n}', 'wb').write(data)
            os.makedirs(out, exist_ok=True)
        names = z.namelist()
        if os.path.isdir(f'{out}/res'):
            res_dirs.append(f'{out}/res')
        if 'R.txt' in names:
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode())[1]
            libs.setdefault(pkg, set()).update(tuple(l.split()[1:3]) for l in z.read('R.txt').decode().splitlines() if l)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--max-res-version', '30', '-M', manifest,
       '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', f'{target}/resources.ap_',
       '--output-text-symbols', target]
for d in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
    cmd += ['-S', d]
os.makedirs(gen, exist_ok=True)
subprocess.run(cmd, check=True, stdout=subprocess.DEVNULL)

syms = {}
for l in open(f'{target}/R.txt'):
    kind, typ, name, val = l.rstrip('\n').split(' ', 3)
    syms[typ, name] = (kind, val.strip())
for pkg, names in libs.items():
    if pkg in own or not names:
        continue
    body = {}
    for typ, name in sorted(names):
        if (typ, name) in syms:
            kind, val = syms[typ, name]
            body.setdefault(typ, []).append(f'public static final {kind} {name}={val};')
    d = f'{gen}/{pkg.replace(".", "/")}'
    os.makedirs(d, exist_ok=True)
    with open(f'{d}/R.java', 'w') as f:
        f.write(f'package {pkg};\npublic final class R {{\n')
        for typ, lines in body.items():
            f.write(f'public static final class {typ} {{\n' + '\n'.join(lines) + '\n}\n')
        f.write('}\n')

os.makedirs(f'{target}/test-classes/com/android/tools', exist_ok=True)
with open(f'{target}/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={target}/resources.ap_\n'
            'android_custom_package=anon.browser.protecc.app\n')
