# R.java is the one source of resource ids.
#   rtool.py public R.java RES OUT/public.xml : <public> for every R entry whose resource exists under RES (ids always)
#   rtool.py verify R.java AAPT_R.java        : fails when a field aapt made is missing from R.java or differs there
import os, re, sys

def fields(path):
    out, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9A-Fa-f]+|\d+)\s*;', line)
        if m and cls != 'styleable':
            out[(cls, m.group(1))] = int(m.group(2), 0)
    return out

def existing(res):
    have = set()
    for d in os.listdir(res):
        t = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            if t == 'values':
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for tag, name in re.findall(r'<(\w+(?:-array)?)\s[^>]*?name="([^"]+)"', text):
                    kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
                    if tag == 'item':
                        m = re.search(r'<item\s[^>]*type="(\w+)"[^>]*name="%s"|<item\s[^>]*name="%s"[^>]*type="(\w+)"' % (re.escape(name), re.escape(name)), text)
                        kind = m and (m.group(1) or m.group(2))
                    if kind:
                        have.add((kind, name.replace('.', '_')))
            else:
                have.add((t, f.split('.')[0]))
    return have

if sys.argv[1] == 'public':
    r, res, out = sys.argv[2:5]
    have = existing(res)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    # aapt -J writes into OUT/../../../gen but does not make that folder
    os.makedirs(os.path.join(os.path.dirname(os.path.dirname(os.path.dirname(out))), 'gen'), exist_ok=True)
    dotted = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                for n in re.findall(r'name="([^"]*\.[^"]*)"', open(os.path.join(res, d, f), encoding='utf-8').read()):
                    dotted[n.replace('.', '_')] = n
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- GENERATED from R.java by src/build/rtool.py: do not edit -->', '<resources>']
    for (t, n), v in sorted(fields(r).items(), key=lambda kv: kv[1]):
        if t == 'id':
            lines.append('    <item type="id" name="%s" />' % n)
        elif (t, n) not in have:
            continue
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, dotted.get(n, n), v))
    lines.append('</resources>')
    open(out, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
else:
    hand, aapt = fields(sys.argv[2]), fields(sys.argv[3])
    bad = ['%s.%s: aapt 0x%08x, R.java %s' % (t, n, v, hex(hand[(t, n)]) if (t, n) in hand else 'none')
           for (t, n), v in sorted(aapt.items()) if hand.get((t, n)) != v]
    if bad:
        sys.exit('R.java disagrees with aapt:\n  ' + '\n  '.join(bad))
    print('R.java agrees with aapt on %d resources' % len(aapt))
